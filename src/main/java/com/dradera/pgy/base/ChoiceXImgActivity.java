/*
 * Base class for pages that pick images. A request for storage read permission gates the
 * subclass's openImage. The picker's result comes back through onActivityResult, which replaces
 * the current selection and then lets the subclass redraw.
 */
package com.dradera.pgy.base;

import android.Manifest;
import android.content.Intent;

import com.enjoy.xbase.ui.other.CmToast;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图页面基类：addImage 先取存储权限再调子类 openImage（以 forResult(PictureConfig.CHOOSE_REQUEST) 打开相册），
 * 选图结果放入 selectList 后回调 imgNotifyDataSetChanged。
 */
public abstract class ChoiceXImgActivity extends BaseXActivity {

    /**
     * Starts as an empty list rather than null, and each successful pick replaces it with a new
     * list rather than adding to it.
     */
    protected List<LocalMedia> selectList = new ArrayList<>();

    protected void addImage() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    // Only this path opens the album; with a single permission requested, a denial
                    // shows the toast and nothing else happens.
                    if (allGranted) {
                        openImage();
                    } else {
                        CmToast.showShort(ChoiceXImgActivity.this, "请开启相册权限");
                    }
                });
    }

    public abstract void openImage();

    protected abstract void imgNotifyDataSetChanged();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so the base class still sees every result; other request codes and
        // cancelled picks leave selectList and the UI untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainSelectorList(data);
            imgNotifyDataSetChanged();
        }
    }
}
