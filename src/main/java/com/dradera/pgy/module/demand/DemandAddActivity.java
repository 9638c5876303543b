/*
 * Lets the user fill in a purchase request (drug name, manufacturer, specification, optional
 * quantity, price, expiry day and remark) with up to three photos, then submits it. The photos
 * live in xImgs, which feeds a three-column grid through XImgsAdapter. The list holds the picked
 * images plus, while there is room, one XImgsBean(true) entry whose tap opens the gallery after a
 * storage permission check. On submit the form is validated and each photo is uploaded on its own.
 * The request is posted only once every upload URL has arrived, and success opens
 * DemandFinishActivity and closes this screen.
 */
package com.dradera.pgy.module.demand;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.dradera.pgy.bean.common.DemanPost;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.module.feed.XImgsAdapter;
import com.dradera.pgy.tools.GlideEngine;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.XXPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.util.KeyboardUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class DemandAddActivity extends BaseXActivity {
    private TextView tv_btn_submit;
    private EditText et_name, et_company, et_model, et_num, et_price, et_mark;
    private TextView tv_time;
    private RecyclerView recycler;
    private XImgsAdapter adapter;
    /**
     * Picked image entries followed by at most one entry whose type is true. The adapter reads
     * this same list, so every change here must be followed by notifyDataSetChanged.
     */
    private List<XImgsBean> xImgs;
    /**
     * Request code used when this screen is opened for a result; DemandFinishActivity also passes
     * it to setResult.
     */
    public static final int result = 22;

    /**
     * Opens an empty form for a result, so the caller's onActivityResult fires with request code
     * 22 when it closes.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, DemandAddActivity.class), result);
    }

    /**
     * Opens the form prefilled with name, manufacturer and specification; this variant uses
     * startActivity, so no result comes back to the caller.
     */
    public static void start(Activity activity, String etName,String etCompany,String etModel) {
        Intent mIntent = new Intent(activity, DemandAddActivity.class);
        mIntent.putExtra("etName", etName);
        mIntent.putExtra("etCompany", etCompany);
        mIntent.putExtra("etModel", etModel);
        activity.startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_add;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("发布求购");
        xImgs = new ArrayList<>();
        // Seeds the list with the single type-true entry, so the grid starts with one tappable
        // cell and no images.
        xImgs.add(new XImgsBean(true));
        adapter = new XImgsAdapter(xImgs);
    }

    @Override
    protected void initView() {
        super.initView();
        et_name = findViewById(R.id.et_name);
        et_company = findViewById(R.id.et_company);
        et_model = findViewById(R.id.et_model);
        et_num = findViewById(R.id.et_num);
        et_price = findViewById(R.id.et_price);
        et_mark = findViewById(R.id.et_mark);
        tv_time = findViewById(R.id.tv_time);
        tv_btn_submit = findViewById(R.id.tv_btn_submit);
        recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
        String etName = getIntent().getStringExtra("etName");
        String etCompany = getIntent().getStringExtra("etCompany");
        String etModel = getIntent().getStringExtra("etModel");
        // Prefill runs only when a name was passed. The plain start leaves all three extras null,
        // and manufacturer and model are copied only together with a name.
        if (!TextUtils.isEmpty(etName)){
            et_name.setText(etName);
            et_company.setText(etCompany);
            et_model.setText(etModel);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setSumbit();
            }
        });
        tv_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(DemandAddActivity.this);
                // Builds a fresh picker on each tap, starting on today and showing only the year,
                // month and day wheels because the last three setType flags are false. The
                // keyboard is closed first so it does not cover the picker.
                TimePickerView pvTime = new TimePickerBuilder(DemandAddActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stores the chosen day as a year-month-day string, which setSumbit sends
                        // as expirationTime.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        tv_time.setText(simpleDateFormat.format(date));
                    }
                }).setDate(Calendar.getInstance())//默认选中当前时间
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isCyclic(false)
                        .build();
                pvTime.show();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //计算切换拍照和重选
                switch (view.getId()) {
                    case R.id.re_prop_clear:
                        // On removing an image, if no type-true entry is left (the grid was full),
                        // one is appended first so the add cell comes back. Appending at the end
                        // keeps position pointing at the tapped item. Example: [c, b, a] with
                        // position 1 becomes [c, b, a, add] and then [c, a, add].
                        boolean isShowAdd = true;
                        for (int i = 0; i < xImgs.size(); i++) {
                            if (xImgs.get(i).type) {
                                isShowAdd = false;
                            }
                        }
                        if (xImgs.size() <= 3 && isShowAdd) {
                            xImgs.add(new XImgsBean(true));
                        }
                        xImgs.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    // The add cell goes through the permission check in updateHead before the
                    // gallery opens.
                    case R.id.re_prop_add:
                        //点击加号
                        updateHead();
                        break;
                }
            }
        });
    }

    /**
     * Validates the form top to bottom and stops at the first problem with a toast. Name,
     * manufacturer and specification are required, while quantity and price are parsed only if
     * filled in. It then collects every entry with a non-empty imgPath and either posts directly
     * or starts the uploads. The loading view shown here is hidden by whichever callback ends the
     * chain.
     */
    private void setSumbit() {
        DemanPost demanPost = new DemanPost();
        demanPost.name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(demanPost.name)) {
            CmToast.showLong(this, "请输入药品名称");
            return;
        }
        demanPost.manufacturer = et_company.getText().toString().trim();
        if (TextUtils.isEmpty(demanPost.manufacturer)) {
            CmToast.showLong(this, "请输入厂家");
            return;
        }
        demanPost.specification = et_model.getText().toString().trim();
        if (TextUtils.isEmpty(demanPost.specification)) {
            CmToast.showLong(this, "请输入规格");
            return;
        }
        demanPost.expirationTime = tv_time.getText().toString().trim();

        // An empty quantity is left unset; text such as "1.5" or "abc" fails parseInt, shows a
        // toast and aborts the submit.
        if (!TextUtils.isEmpty(et_num.getText().toString().trim())){
            try {
                demanPost.quantity = Integer.parseInt(et_num.getText().toString().trim());
            } catch (Exception e) {
                ToastUtils.show("请输入正确的数量");
                return;
            }
        }

        // Price accepts decimals, so "12.5" parses; unparsable text aborts the submit like
        // quantity does.
        if (!TextUtils.isEmpty(et_price.getText().toString().trim())) {
            try {
                demanPost.price = Double.parseDouble(et_price.getText().toString().trim());
            } catch (Exception e) {
                ToastUtils.show("请输入正确的价格");
                return;
            }
        }
        demanPost.leaveMessage = et_mark.getText().toString().trim();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < xImgs.size(); i++) {
            if (!TextUtils.isEmpty(xImgs.get(i).imgPath))
                files.add(new File(xImgs.get(i).imgPath));
        }
        showLoadingView();
        // With no photos the request is posted at once with an empty picture list.
        if (ListUtils.isEmpty(files)) {
            demanPost.picture = new ArrayList<>();
            addProposal(demanPost);
        } else {
            // Each file gets its own upload, and the total count is passed so the callbacks can
            // tell when the last URL has come in.
            for (int i = 0; i < files.size(); i++) {
                demanPost.picture = new ArrayList<>();
                getImgUel(demanPost, files.get(i), files.size());
            }
        }
    }

    /**
     * Uploads one image and appends the first URL from the response to demand.picture. When the
     * list reaches size entries the request is posted; with three files, the third successful
     * response triggers addProposal. Any code other than "000000", or a failure, hides the loading
     * view and shows the message.
     */
    private void getImgUel(DemanPost demand, File file, int size) {
        CommonApi.buildUpImgApi(file, 1).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (data.getCode().equals("000000")) {
                    demand.picture.add(data.getContent().get(0));
                    if (demand.picture.size() == size) {
                        addProposal(demand);
                    }
                } else {
                    ToastUtils.show(data.getMessage());
                    hideLoadingView();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    /**
     * Posts the finished request and hides the loading view on every outcome. Only code "000000"
     * moves on to DemandFinishActivity, and this form is finished so back does not return to it.
     */
    private void addProposal(DemanPost demand) {
        CommonApi.buildAddDemandApi(demand).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    DemandFinishActivity.start(DemandAddActivity.this);
                    finish();
                } else {
                    ToastUtils.show(data.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    /**
     * When storage read access is not yet held, shows an explanatory popup whose button then
     * starts the request. When access is held it goes straight to iniPermission, which still runs
     * the PermissionX flow.
     */
    public void updateHead() {
        if (!Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            XXPopup xxPopup = new XXPopup(this, "即将操作相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            });
            xxPopup.show();
            return;
        }
        iniPermission();
    }

    /**
     * Requests read storage access and opens the gallery only when it is granted; otherwise a
     * short toast reports the missing permission.
     */
    private void iniPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            choiceImg();
                        } else {
                            CmToast.showShort(DemandAddActivity.this, "缺少相册权限");
                        }
                    }
                });
    }

    /**
     * Opens an image-only gallery whose limit is the free slots, 3 - (xImgs.size() - 1), counting
     * one list entry as the add cell. Starting from just that entry the limit is 3; with two
     * images plus the add cell it is 1.
     */
    public void choiceImg() {
        PictureSelector.create(DemandAddActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置横竖屏
                .setMaxSelectNum(3 - (xImgs.size() - 1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Compresses each picked image with Luban, where ignoreBy(100) sets the
                        // size threshold below which a file is left as is. Each compressed path,
                        // or null on error, is handed back to the selector keyed by its source.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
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
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each pick is inserted at the front, so new images sit before older ones
                        // and the add cell stays last; picks x then y end up as y, x.
                        for (int i = 0; i < result.size(); i++) {
                            String path = result.get(i).getAvailablePath();
                            xImgs.add(0, new XImgsBean(path));
                        }
                        // Once the list reaches four entries, the last one (the add cell) is
                        // dropped because three images fill the grid. Example: [b, a, add] plus
                        // one pick gives [c, b, a, add], then [c, b, a].
                        if (xImgs.size() >= 4) {
                            xImgs.remove(xImgs.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });
    }
}
