/*
 * Full-screen preview of one image loaded by URL through ImgDown; tapping the image closes the
 * screen.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 网络图片预览，点图片关闭
 */
public class PicturePreviewActivity extends BaseXActivity {

    /**
     * The url extra is the screen's only input and is read in initView.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("图片预览");
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView iv_img = findViewById(R.id.iv_img);
        // The URL is passed to ImgDown unchanged, including when the extra is missing.
        ImgDown.load(iv_img, getIntent().getStringExtra("url"));
        // Tapping the picture is a second way to close the screen, besides Back.
        iv_img.setOnClickListener(v -> finish());
    }
}
