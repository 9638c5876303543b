/*
 * Screen that either shows an order's existing voucher images or lets the user pick, compress and
 * upload up to three images and attach them to the order. The isUp extra chooses the mode, and
 * start() packs it with the order id and the URL list. xImgs backs the adapter and is the state
 * every handler edits. In upload mode it keeps an add placeholder at its end while fewer than
 * three images are chosen. Uploading runs confirm click → getImgUel posts the files → uploadPayImg
 * sends the returned URLs with orderId → the screen finishes on the success code.
 */
package com.dradera.pgy.module.order.up_von;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.base.XImgsBean;
import com.dradera.pgy.bean.user_bean.HttpRoot;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.module.goods.fragment.ImageFdPop;
import com.dradera.pgy.tools.GlideEngine;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.XXPopup;
import com.dradera.pgy.tools.xx_tool.xxbase.http.OKHttp;
import com.dradera.pgy.tools.xx_tool.xxbase.http.call.StringCallBack;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/***
 *
 * 上传凭证
 *
 */

public class UpVoncherActivity extends BaseXActivity {
    /**
     * True means view-only mode, false means upload mode.
     */
    private boolean isUp;
    private String orderId;
    private List<String> urlList;

    private TextView vou_ok;
    private ImageView vou_clear;
    private LinearLayout vou_ok_lyout;
    private RecyclerView vou_re;
    private List<XImgsBean> xImgs;
    private UpVonImgsAdapter adapter;

    /**
     * urlList is only needed for view mode. It must be Serializable at runtime, or the cast below
     * throws ClassCastException.
     */
    public static void start(Context context, boolean isUp, String orderId, List<String> urlList) {
        Intent intent = new Intent(context, UpVoncherActivity.class);
        intent.putExtra("isUp", isUp);
        intent.putExtra("orderId", orderId);
        intent.putExtra("urlList", (Serializable) urlList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_up;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        isTopVisible(true);
        // A missing extra defaults to false, which opens the screen in upload mode.
        isUp = getIntent().getBooleanExtra("isUp", false);
        orderId = getIntent().getStringExtra("orderId");
        urlList = getIntent().getStringArrayListExtra("urlList");
        xImgs = new ArrayList<>();
        // Upload mode starts with a single add placeholder, so the grid first shows only the add
        // cell. View mode starts empty and is filled by setImgData.
        if (!isUp) {
            xImgs.add(new XImgsBean(true));
        }

        // initView and initListener both use adapter, so it has to exist before they run.
        adapter = new UpVonImgsAdapter(xImgs);
    }


    @Override
    protected void initView() {
        super.initView();

        vou_ok = findViewById(R.id.vou_ok);
        vou_ok_lyout = findViewById(R.id.vou_ok_lyout);

        vou_re = findViewById(R.id.vou_re);
        vou_re.setAdapter(adapter);
        // Three columns, matching the three-image cap that choiceImg and the clear handler
        // enforce.
        vou_re.setLayoutManager(new GridLayoutManager(this, 3));
        vou_re.setNestedScrollingEnabled(false);
        // Must follow the findViewById calls, because selectType sets the visibility of
        // vou_ok_lyout.
        selectType(isUp);

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_prop_add:
                        // In view mode, add and clear taps do nothing.
                        if (isUp) {
                            return;
                        }
                        updateHead();
                        break;
                    case R.id.re_prop_clear:
                        if (isUp) {
                            return;
                        }
                        //是否显示这个ADD
                        boolean isShowAdd = true;
                        // Checks whether an add placeholder is already in the list, so a second
                        // one is never added.
                        for (int i = 0; i < xImgs.size(); i++) {
                            if (xImgs.get(i).type) {
                                isShowAdd = false;
                            }
                        }
                        // The placeholder is appended before the removal, so position still points
                        // at the tapped image. Example: three images and no placeholder (size 3).
                        // Clearing index 1 first gives size 4, and removing index 1 leaves two
                        // images followed by the add cell.
                        if (xImgs.size() <= 3 && isShowAdd)
                            xImgs.add(new XImgsBean(true));
                        xImgs.remove(position);
                        UpVoncherActivity.this.adapter.notifyDataSetChanged();
                        break;
                    case R.id.re_prop_img_lyout:
                        // Opens a preview popup for the tapped image's path.
                        new ImageFdPop(UpVoncherActivity.this, xImgs.get(position).imgPath).show();
                        break;

                }
            }
        });

        vou_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Only items with a non-empty imgPath become upload files, which leaves out any
                // item without a path.
                List<File> files = new ArrayList<>();
                for (int i = 0; i < xImgs.size(); i++) {
                    if (!TextUtils.isEmpty(xImgs.get(i).imgPath)) {
                        files.add(new File(xImgs.get(i).imgPath));
                    }
                }
                getImgUel(files);
            }
        });
    }

    private void selectType(boolean isShow) {
        // View mode hides the confirm row and fills the grid from the URL list received in the
        // intent.
        if (isShow) {//查看凭证 只显示图片
            vou_ok_lyout.setVisibility(View.GONE);
            setTitleText("查看凭证");
            setImgData(urlList);
        } else {//上传凭证
            vou_ok_lyout.setVisibility(View.VISIBLE);
            setTitleText("上传凭证");
        }
    }

    /***
     * 获取网络图片
     */
    private void setImgData(List<String> urls) {
        try {
            xImgs.clear();
            // The loop's bound comes from the urlList field but values are read from urls. The
            // only caller passes urlList, so both are the same list. Each URL is inserted at index
            // 0, so the grid shows them in reverse order: [a, b, c] becomes [c, b, a].
            if (!ListUtils.isEmpty(urlList)) {
                for (int i = 0; i < urlList.size(); i++) {
                    XImgsBean imgsBean = new XImgsBean();
                    imgsBean.imgPath = urls.get(i);
                    imgsBean.isShowClear = false;
                    xImgs.add(0, imgsBean);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception while filling the list closes the screen.
            finish();
        }
    }

    /***
     * 传图片 到服务端
     */
    private void getImgUel(List<File> filePaths) {
        // The loading view stays up through both requests and is hidden by uploadPayImg or on error.
        showLoadingView();
        HttpParams httpParams = new HttpParams();
        // The files go as a multipart field named "image[]", along with a type field.
        httpParams.put("type", 2);
        httpParams.putFileParams("image[]", filePaths);
        OKHttp.post(httpParams, "https://www.upload-host.example/api/common/uploadPicture",
                new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<List<String>>> response) {
                        // The content list holds the URLs of the uploaded files, and it is passed
                        // straight to the second request together with the order id.
                        uploadPayImg(response.body().content, orderId);
                    }


                    @Override
                    public void onError(Response<HttpRoot<List<String>>> response) {
                        // The base callback's error handling runs first. The loading view then has
                        // to be hidden here, because uploadPayImg is never reached.
                        super.onError(response);
                        hideLoadingView();
                    }
                });
    }

    /**
     * Second step of the upload chain: it attaches the uploaded image URLs to the order.
     */
    private void uploadPayImg(List<String> urls, String orderId) {
        CommonApi.uploadPayImg(urls, orderId)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        hideLoadingView();
                        // Only the code "000000" counts as success and closes the screen. Any
                        // other code shows the server's message and leaves the picked images in
                        // place, so the user can confirm again.
                        if (data.getCode().equals("000000")) {
                            ToastUtils.show("上传成功");
                            UpVoncherActivity.this.finish();
                        } else {
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        ToastUtils.show(err);
                        hideLoadingView();
                    }
                });
    }

    /***
     * 从相册中选择照片
     */

    public void updateHead() {
        // If Tools.isPermissions reports storage access, the request runs at once. Otherwise an
        // explanation popup is shown first, and the request starts only when its button is
        // clicked.
        if (Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            iniPermission();
        } else {
            new XXPopup(UpVoncherActivity.this, "即将使用相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission();
                }
            }).show();
        }
    }

    private void iniPermission() {
        // PermissionX shows a reason dialog for denied permissions. The gallery opens only when
        // every requested permission is granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        String message = "需要您同意以下权限才能正常使用该功能";
                        String positiveText = "同意";
                        String negativeText = "取消";
                        scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText);
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            choiceImg();
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }


    public void choiceImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)   //设置竖屏显示
                .setMaxSelectNum(3 - (xImgs.size() - 1))                             //设置最大选择数量
                .setMinSelectNum(1)                                                   //设置最小选择数量
                .setImageSpanCount(3)                                                 //设置图片九宫格加载数量
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Compresses the selected images with Luban. ignoreBy(100) leaves files
                        // under that size threshold (in KB) uncompressed.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    // Reports the compressed file's path against its source URI.
                                    // The picker then exposes that path through getAvailablePath.
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // On a compression failure, null is reported as the compressed
                                    // path for that source.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        //选中的图片插到前面，满3张时去掉末尾的添加项
                        for (int i = 0; i < result.size(); i++) {
                            String path = result.get(i).getAvailablePath();//压缩完的地址
                            xImgs.add(0, new XImgsBean(path));
                        }
                        // With the placeholder still at the end, reaching four items means three
                        // images are chosen, so the trailing placeholder is dropped. Example: [P]
                        // plus three picks gives [c, b, a, P], which becomes [c, b, a]. Picking
                        // fewer keeps P as the last cell.
                        if (xImgs.size() >= 4) {
                            xImgs.remove(xImgs.size() - 1);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the picker leaves xImgs unchanged and only shows a toast.
                        ToastUtils.show("取消选择");
                    }
                });
    }
}
