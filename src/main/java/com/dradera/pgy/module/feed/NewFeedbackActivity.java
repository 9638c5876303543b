/*
 * Feedback screen where the user picks a category, enters a phone number and text, attaches up to
 * three images, and submits. The list xImgs is shared by the grid adapter, the clear handler, the
 * picker result and sumbit. It ends with an "add" tile entry while fewer than three images are
 * attached. On submit the fields are checked and each image is uploaded in its own request. When
 * the number of returned addresses equals the number of files, the feedback is posted, and on
 * success a popup closes the screen. The category arrives through onCallback.
 */
package com.dradera.pgy.module.feed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.toast.ToastUtils;
import com.enjoy.xbase.ui.other.CmToast;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.base.XImgsBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.GlideEngine;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.OnAppListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.XXPopup;
import com.dradera.pgy.ui.activits.pop.XXListPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class NewFeedbackActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {
     private LinearLayout llBtnType; // 发送类型选择
    private TextView tvBtnText;
    private EditText etPhone;
    private EditText etContent;
    private TextView tvBtnSubmit;
    private RecyclerView recycler;
    public static void start(Context context) {
        Intent intent = new Intent(context, NewFeedbackActivity.class);
        context.startActivity(intent);
    }
    /**
     * -1 means no category has been chosen yet; sumbit rejects any negative value, and only
     * onCallback changes it.
     */
    private int type = -1;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("我要反馈");
        // The list starts with only the add tile, so the grid first shows just that tile.
        xImgs = new ArrayList<>();
        xImgs.add(new XImgsBean(true));
        // The adapter wraps this same list object, so later edits to xImgs appear after
        // notifyDataSetChanged.
        adapter = new XImgsAdapter(xImgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        llBtnType = findViewById(R.id.ll_btn_type);

        tvBtnText = findViewById(R.id.tv_btn_text);
        etPhone = findViewById(R.id.et_phone);
        etContent = findViewById(R.id.et_content);
        tvBtnSubmit = findViewById(R.id.tv_btn_submit);

        recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        // Three columns fit the maximum of three images, or two images plus the add tile, in one
        // row.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvBtnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sumbit();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_prop_add:
                        updateHead();
                        break;
                    case R.id.re_prop_clear:
                        // 没有"添加"占位项时补回一个
                        boolean isShowAdd = true;
                        for (int i = 0; i < xImgs.size(); i++) {
                            if (xImgs.get(i).type) {
                                isShowAdd = false;
                            }
                        }
                        // With three images and no add tile the size is 3, so a tile is appended
                        // (size 4). Removing the cleared image then leaves two images plus the
                        // tile.
                        if (xImgs.size() <= 3 && isShowAdd) {
                            xImgs.add(new XImgsBean(true));
                        }
                        // The tile is appended at the end, after every image, so the clicked
                        // position still points at the same entry when it is removed.
                        xImgs.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        llBtnType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                XXListPopup xxListPopup = new XXListPopup(NewFeedbackActivity.this);
                // Seven labels are offered. The chosen label and its type number come back through
                // onCallback, not from this listener.
                xxListPopup.setStringList("商品相关","物流状况","客户服务","优惠活动","功能异常","产品建议","其他");
                xxListPopup.show();
            }
        });
    }

    @Override
    public void onCallback(int id, Object... obj) {
        // Only id 12121 is handled: obj[0] must be the String label and obj[1] the Integer type,
        // or the casts throw.
        if (id==12121){
            tvBtnText.setText((String)obj[0]);
            type = (Integer)obj[1];
        }
    }
    private void sumbit() {
        FeedPost xBody = new FeedPost();
        xBody.type = type;
        // Checks run in order and stop at the first failure: category, then phone, then content,
        // each with its own toast.
        if (xBody.type<0){
            CmToast.showLong(NewFeedbackActivity.this,"请选择反馈类型");
            return;
        }
        // Trimming makes a whitespace-only phone or content count as empty.
        xBody.mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(xBody.mobile)){
            CmToast.showLong(NewFeedbackActivity.this,"请输入手机号");
            return;
        }
        xBody.content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(xBody.content)){
            CmToast.showLong(NewFeedbackActivity.this,"请输入反馈内容");
            return;
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < xImgs.size(); i++) {
            // Only entries with a non-empty imgPath become files, so the add tile is never
            // uploaded.
            if (!TextUtils.isEmpty(xImgs.get(i).imgPath)){
                files.add(new File(xImgs.get(i).imgPath));
            }
        }
        // The loading view stays up until addFeedback answers or an upload fails; each of those
        // paths hides it.
        showLoadingView();
        if (ListUtils.isEmpty(files)){
            // With no images an empty list is sent rather than null, and the post goes out at
            // once.
            xBody.picture = new ArrayList<>();
            addFeedback(xBody);
        }else {
            // One upload request is started per file. Each is passed the total count, so the
            // callback that fills the list to that count triggers the post.
            for (int i = 0; i < files.size(); i++) {
                xBody.picture = new ArrayList<>();
                getImgUel(xBody, files.get(i), files.size());
            }
        }

    }
    /**
     * 上传图片并获取图片地址
     * @param feedback
     */
    private void getImgUel(FeedPost feedback,File file,int size) {
        // The file is uploaded with the argument 3. The response content is a list of strings, of
        // which only the first is kept.
        CommonApi.buildUpImgApi(file, 3).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if(data.getCode().equals("000000")){
                    // Addresses are appended in the order responses arrive, which need not match
                    // file order.
                    feedback.picture.add(data.getContent().get(0));
                    // For example, with two files the first success leaves size 1 and does
                    // nothing; the second makes size 2 and posts the feedback.
                    if (feedback.picture.size()==size){
                        addFeedback(feedback);
                    }
                } else {
                    // After a failed code the list never reaches size, so addFeedback is not
                    // called for this submit.
                    ToastUtils.show(data.getMessage());
                    hideLoadingView();
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure hides the loading view without any message.
                hideLoadingView();
            }
            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 我要反馈接口 addFeedback
     * @param xBody
     */
    private void addFeedback(FeedPost xBody) {
        CommonApi.buildAddFeedbackApi(xBody).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // Loading is hidden before the code is checked, so it disappears on both success
                // and error codes.
                hideLoadingView();
                if(data.getCode().equals("000000")){
                    // The screen closes only when the user clicks the success popup, not when it
                    // appears.
                    XXPopup xxPopup = new XXPopup(NewFeedbackActivity.this, "反馈发送成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    xxPopup.show();

                } else {
                    CmToast.showLong(NewFeedbackActivity.this,data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A request failure only hides the loading view. The user stays on the screen with
                // the inputs kept, so they can submit again.
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * If storage read permission is already held, the request step runs directly. Otherwise an
     * explanation popup is shown first, and its click starts the request.
     */
    public void updateHead() {
        if (Tools.isPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            iniPermission();
        } else {
            new XXPopup(this, "即将操作相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();

        }
    }
    private void iniPermission() {
        PermissionX.init(this)
                .permissions("android.permission.READ_EXTERNAL_STORAGE")
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @androidx.annotation.NonNull List<String> grantedList, @androidx.annotation.NonNull List<String> deniedList) {
                        // Permission must be fully granted before the picker opens; a denial only
                        // shows a toast.
                        if (allGranted) {
                            choiceImg();
                        } else {
                            CmToast.showShort(NewFeedbackActivity.this, "请开启相册权限");
                        }
                    }
                });

    }
    public void choiceImg() {
        // Allows 3 minus the images already attached, counting one entry as the add tile. With one
        // image, xImgs has 2 entries and up to 2 more can be picked.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(3 - (xImgs.size() - 1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban compresses each chosen image and skips files under 100 KB. Each
                        // result is reported back to the picker keyed by its source.
                        Luban.with(context)
                                .load(source)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) {
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) {
                                            // On a compression error the callback gets null as the
                                            // compressed path for that source.
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            String path = result.get(i).getAvailablePath();
                            // Each pick is inserted at the front, so the add tile stays last and
                            // picks appear in reverse order: choosing A then B gives B, A, tile.
                            xImgs.add(0, new XImgsBean(path));
                        }
                        // Once three images are present the list holds 4 entries. The last one,
                        // the add tile, is dropped so no further adds are offered.
                        if (xImgs.size() >= 4) {
                            xImgs.remove(xImgs.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only shows a toast; the list is unchanged.
                        ToastUtils.show("取消选择");
                    }
                });
    }

    private XImgsAdapter adapter;
    /**
     * Entries whose type is true are the add tile; the others carry an image path.
     */
    private List<XImgsBean> xImgs;

}
