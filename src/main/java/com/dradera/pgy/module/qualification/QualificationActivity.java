/*
 * Runs a screen where a user uploads qualification images and submits or confirms them. It loads
 * the current record from the user-qualify API, shows a status card for the review state, and
 * pre-fills the two radio groups and the two image lists, which are held by QualificationModel and
 * drawn by two ItemAdapters. Adapter row callbacks route here as add, delete, re-upload and
 * preview actions. A gallery pick becomes a local image item under the slot that asked for it.
 * Submit checks that every required image has an uploaded URL, groups images by type and posts
 * them. The model and adapters are created in initView, and the listener, data and click code all
 * rely on them.
 */
package com.dradera.pgy.module.qualification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.dialog.LoadDialog;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.enjoy.xbase.view.WrapRecyclerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.dradera.pgy.R;
import com.dradera.pgy.base.ChoiceXImgActivity;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.QualificationBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.tools.GlideEngine;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.ui.activits.PicturePreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 登记资质
 */
public class QualificationActivity extends ChoiceXImgActivity implements ItemAdapter.ImgOnclickListener, IQualifictionView {

    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_apply)
    RadioGroup rgApply;
    @BindView(R.id.tv_btn_edit)
    TextView tvBtnEdit;
    @BindView(R.id.tv_btn_ok)
    TextView tvBtnOk;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.tv_btn_sure_edit)
    TextView tvBtnSureEdit;

    @BindView(R.id.cl_status)
    ConstraintLayout clStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status_info)
    TextView tvStatusInfo;

    @BindView(R.id.rv_user)
    WrapRecyclerView rvUser;
    @BindView(R.id.rv_item)
    WrapRecyclerView rvItem;

    /**
     * Static, so one value is shared by every instance and the most recent start or startBackMain
     * call decides it. onBackPressed reads it. The success paths of sure and submit relaunch
     * through start, which resets it to false.
     */
    private static boolean isBackMain;
    private QualificationModel mModel;
    private LoadDialog loadDialog;
    private ItemAdapter userAdapter;
    private ItemAdapter itemAdapter;
    /**
     * Remembers which image slot opened the picker, from addImg until imgNotifyDataSetChanged
     * builds the new item with it.
     */
    private int typeId;
    @BindView(R.id.rb_apply_1)
    RadioButton rbApply1;
    @BindView(R.id.rb_apply_2)
    RadioButton rbApply2;

    /**
     * Opens the screen so that Back just closes it.
     */
    public static void start(Context context){
        isBackMain=false;
        context.startActivity(new Intent(context,QualificationActivity.class));
    }

    /**
     * Opens the screen so that Back also starts MainActivity with argument 0.
     */
    public static void startBackMain(Context context){
        isBackMain=true;
        context.startActivity(new Intent(context,QualificationActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler. The views are null until this runs, so
        // it must come before any view access in initView or initListener.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        isTopVisible(true);
        setTitleText("上传资质");
        // The model receives this activity as its view, so its changes come back through
        // notifyTypeData and notifyUserData.
        mModel=new QualificationModel(this);

        LinearLayoutManager userManager = new LinearLayoutManager(this);
        userManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUser.setLayoutManager(userManager);
        // Both adapters wrap lists owned by the model, so the model edits the data and the
        // activity only asks the adapters to redraw. This activity handles each row's add, delete,
        // re-upload and preview actions.
        userAdapter = new ItemAdapter(this,mModel.getUserDatas(),this);
        rvUser.setAdapter(userAdapter);
        rvUser.setNestedScrollingEnabled(false);

        LinearLayoutManager itemManager = new LinearLayoutManager(this);
        itemManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItem.setLayoutManager(itemManager);
        itemAdapter = new ItemAdapter(this,mModel.getItems(),this);
        rvItem.setAdapter(itemAdapter);
        rvItem.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        // Also fires when updateDataUI calls setChecked during loading, so a loaded record sets
        // userType here as well as a user tap. An unknown id leaves userType unchanged, but the
        // user data is still refreshed.
        rgApply.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rb_apply_1){
                mModel.userType=1;
            }else if(checkedId==R.id.rb_apply_2){
                mModel.userType=2;
            }
            mModel.updateUserTypeData();
        });

        // Maps the four options to model type 1–4 and rebuilds the category list. Programmatic
        // checks made while loading take this path too.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rb_type_1){
                mModel.type=1;
            }else if(checkedId==R.id.rb_type_2){
                mModel.type=2;
            }else if(checkedId==R.id.rb_type_3){
                mModel.type=3;
            }else if(checkedId==R.id.rb_type_4){
                mModel.type=4;
            }
            mModel.updateTypeData();
        });
    }

    @Override
    protected void initData() {
        // One LoadDialog is created lazily and reused by the load, confirm and submit requests.
        if(loadDialog==null){
            loadDialog=new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildUserQualifyApi().submit(new RequestBack<ResponseData<QualificationBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<QualificationBean> responseData) {
                loadDialog.dismiss();

                // Only code "000000" is handled as success. The UI is filled before the bean is
                // handed to the model, so radio listeners fired during updateDataUI run before the
                // model holds the bean.
                if(responseData.getCode().equals("000000")){
                    updateDataUI(responseData.getContent());
                    mModel.setQualificationBean(responseData.getContent());
                }else {
                    CmToast.showLong(QualificationActivity.this,responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(QualificationActivity.this,"资质信息查询失败,请稍微再试");
                // A failed load closes the screen instead of leaving an empty form.
                finish();
            }
        });
    }

    /**
     * Toggles the six radio buttons, both adapters and the model together so they stay in the same
     * edit state. Both adapters are told to redraw so their rows pick up the new flag.
     */
    public void setEdit(boolean isEdit){
        if(isEdit){
            findViewById(R.id.rb_apply_1).setEnabled(true);
            findViewById(R.id.rb_apply_2).setEnabled(true);

            findViewById(R.id.rb_type_1).setEnabled(true);
            findViewById(R.id.rb_type_2).setEnabled(true);
            findViewById(R.id.rb_type_3).setEnabled(true);
            findViewById(R.id.rb_type_4).setEnabled(true);

            userAdapter.setCanEdit(true);
            itemAdapter.setCanEdit(true);

            userAdapter.notifyDataSetChanged();
            itemAdapter.notifyDataSetChanged();
            mModel.setCanEdit(true);
        }else {
            findViewById(R.id.rb_apply_1).setEnabled(false);
            findViewById(R.id.rb_apply_2).setEnabled(false);

            findViewById(R.id.rb_type_1).setEnabled(false);
            findViewById(R.id.rb_type_2).setEnabled(false);
            findViewById(R.id.rb_type_3).setEnabled(false);
            findViewById(R.id.rb_type_4).setEnabled(false);

            userAdapter.setCanEdit(false);
            itemAdapter.setCanEdit(false);

            userAdapter.notifyDataSetChanged();
            itemAdapter.notifyDataSetChanged();
            mModel.setCanEdit(false);
        }
    }

    //更新UI
    public void updateDataUI(QualificationBean data){
        // Collects every server image as an item. Even with no data, an empty list still goes to
        // the model, so the category rows can be built for a new applicant.
        List<QualificationBean.ImgItem> imgItems=new ArrayList<>();
        if(data==null||data.authentication==null){
            mModel.addTypeItem(imgItems);
            return;
        }

        // Chooses the status card and buttons by authState. State 0 is editable with no card.
        // States 1 and 5 show "待审核" with only the close button. State 2 allows editing again if
        // getSubmitButton is true. State 3 shows the refusal reason and lets that flag decide
        // editing. State 4 is read-only with confirm and edit buttons. Any other value changes no
        // status view here.
        if(data.authentication.getAuthState()==0){
            clStatus.setVisibility(View.GONE);
            tvBtnSubmit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
            setEdit(true);

        }else if(data.authentication.getAuthState()==1||data.authentication.getAuthState()==5){
            //待审核
            clStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("待审核");
            ivStatus.setImageResource(R.drawable.icon_qualification_status_going);
            clStatus.setBackgroundResource(R.drawable.bg_card_status_1);
            tvStatusInfo.setVisibility(View.GONE);
            setEdit(false);

            tvBtnOk.setVisibility(View.VISIBLE);
        }else if(data.authentication.getAuthState()==2){
            clStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("审核成功");
            ivStatus.setImageResource(R.drawable.icon_qualification_status_pass);
            clStatus.setBackgroundResource(R.drawable.bg_card_status_2);
            tvStatusInfo.setVisibility(View.GONE);
            setEdit(false);

            tvBtnEdit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
        }else if(data.authentication.getAuthState()==3){
            clStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("审核失败");
            ivStatus.setImageResource(R.drawable.icon_qualification_status_refuse);
            clStatus.setBackgroundResource(R.drawable.bg_card_status_3);
            tvStatusInfo.setVisibility(View.VISIBLE);
            tvStatusInfo.setText("原因："+data.authentication.getAuthRefuseReason());
            setEdit(data.getSubmitButton());
            tvBtnSubmit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
        }else if(data.authentication.getAuthState()==4){
            clStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("待确定");
            ivStatus.setImageResource(R.drawable.icon_qualification_status_sure);
            clStatus.setBackgroundResource(R.drawable.bg_card_status_4);
            tvStatusInfo.setVisibility(View.VISIBLE);
            tvStatusInfo.setText("请仔细确认资料是否有误！确认无误后需点击下方确认按钮传递资料进行审核。");
            setEdit(false);

            tvBtnSure.setVisibility(View.VISIBLE);
            tvBtnSureEdit.setVisibility(View.VISIBLE);
        }

        // Agent records fill slot -2 with head images first and back images second. Submit depends
        // on this order: it reads index 0 as the head file and index 1 as the back file.
        if(data.authentication.getAuthType()==2){
            //代理人：身份证图片为 -2，委托书为 -3
            ((RadioButton)findViewById(R.id.rb_apply_2)).setChecked(true);
            if(!ListUtils.isEmpty(data.authentication.getAuthAgentHeadFile())){
                for(int i=0;i<data.authentication.getAuthAgentHeadFile().size();i++){
                    QualificationBean.ImgItem imgItem=new QualificationBean.ImgItem();
                    imgItem.typeId=-2;
                    imgItem.status=3;
                    imgItem.url=data.authentication.getAuthAgentHeadFile().get(i).url;
                    imgItems.add(imgItem);
                }
            }
            if(!ListUtils.isEmpty(data.authentication.getAuthAgentBackFile())){
                for(int i=0;i<data.authentication.getAuthAgentBackFile().size();i++){
                    QualificationBean.ImgItem imgItem=new QualificationBean.ImgItem();
                    imgItem.typeId=-2;
                    imgItem.status=3;
                    imgItem.url=data.authentication.getAuthAgentBackFile().get(i).url;
                    imgItems.add(imgItem);
                }
            }
            if(!ListUtils.isEmpty(data.authentication.getAuthAgentEntrustFile())){
                for(int i=0;i<data.authentication.getAuthAgentEntrustFile().size();i++){
                    QualificationBean.ImgItem imgItem=new QualificationBean.ImgItem();
                    imgItem.typeId=-3;
                    imgItem.status=3;
                    imgItem.url=data.authentication.getAuthAgentEntrustFile().get(i).url;
                    imgItems.add(imgItem);
                }
            }
        }else {
            //法人：身份证图片为 -1
            ((RadioButton)findViewById(R.id.rb_apply_1)).setChecked(true);
            // Every value other than 2 is treated as the legal-person form. Head images come
            // before back images in slot -1, matching the index 0 and 1 reads in submit.
            if(!ListUtils.isEmpty(data.authentication.getAuthLegalHeadFile())){
                for(int i=0;i<data.authentication.getAuthLegalHeadFile().size();i++){
                    QualificationBean.ImgItem imgItem=new QualificationBean.ImgItem();
                    imgItem.typeId=-1;
                    imgItem.status=3;
                    imgItem.url=data.authentication.getAuthLegalHeadFile().get(i).url;
                    imgItems.add(imgItem);
                }
            }
            if(!ListUtils.isEmpty(data.authentication.getAuthLegalBackFile())){
                for(int i=0;i<data.authentication.getAuthLegalBackFile().size();i++){
                    QualificationBean.ImgItem imgItem=new QualificationBean.ImgItem();
                    imgItem.typeId=-1;
                    imgItem.status=3;
                    imgItem.url=data.authentication.getAuthLegalBackFile().get(i).url;
                    imgItems.add(imgItem);
                }
            }
        }

        //服务端类型 1、2 分别对应第二、第一个选项
        switch (data.authentication.getUserType()){
            case 1:
                ((RadioButton)findViewById(R.id.rb_type_2)).setChecked(true);
                break;
            case 2:
                ((RadioButton)findViewById(R.id.rb_type_1)).setChecked(true);
                break;
            case 3:
                ((RadioButton)findViewById(R.id.rb_type_3)).setChecked(true);
                break;
            case 4:
                ((RadioButton)findViewById(R.id.rb_type_4)).setChecked(true);
                break;
        }

        // The category images follow the identity images. All of them go to the model in one call,
        // which places them by typeId.
        imgItems.addAll(toImgItems(data.getClinic()));
        imgItems.addAll(toImgItems(data.getPharmacy()));
        imgItems.addAll(toImgItems(data.getChain()));
        imgItems.addAll(toImgItems(data.getBusiness()));

        mModel.addTypeItem(imgItems);
    }

    /**
     * Flattens categories into one item per picture. Each item takes its category's typeId and
     * status 3, the status that preview treats as a remote URL. For example, two categories
     * holding 2 and 1 pictures give 3 items. A null list gives an empty list.
     */
    public List<QualificationBean.ImgItem> toImgItems(List<QualificationBean.ItemBean> list){
        List<QualificationBean.ImgItem> imgItems=new ArrayList<>();
        if(list==null){
            return imgItems;
        }
        for(QualificationBean.ItemBean itemBean:list){
            for(QualificationBean.PictureItem pictureItem:itemBean.getQualifyPicture()){
                QualificationBean.ImgItem imgItem=new QualificationBean.ImgItem();
                imgItem.typeId=itemBean.getQualifyTypeId();
                imgItem.status=3;
                imgItem.url=pictureItem.url;
                imgItem.water=pictureItem.watermark;
                imgItems.add(imgItem);
            }
        }
        return imgItems;
    }

    @OnClick({R.id.tv_btn_edit, R.id.tv_btn_ok, R.id.tv_btn_sure, R.id.tv_btn_sure_edit, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches from the approved read-only view to editing. The edit button is swapped for
            // submit, and the category data is rebuilt for the current type.
            case R.id.tv_btn_edit:
                //编辑
                setEdit(true);
                tvBtnEdit.setVisibility(View.GONE);
                tvBtnSubmit.setVisibility(View.VISIBLE);
                mModel.updateTypeData();
                break;
            case R.id.tv_btn_ok:
                //确认
                finish();
                break;
            case R.id.tv_btn_sure:
                //如无误确定
                toSure();
                break;
            // Leaves the awaiting-confirmation state for editing. Both confirm buttons are hidden
            // so only submit remains.
            case R.id.tv_btn_sure_edit:
                setEdit(true);
                tvBtnSureEdit.setVisibility(View.GONE);
                tvBtnSure.setVisibility(View.GONE);
                tvBtnSubmit.setVisibility(View.VISIBLE);
                mModel.updateTypeData();
                break;
            case R.id.tv_btn_submit:
                submit();
                break;
        }
    }

    //去确定
    private void toSure(){
        // Guards the irreversible confirm behind a dialog. Only the right button ("确认无误") goes on
        // to sure(), and the left button just closes the dialog.
        DialogUI.createHint(this, "温馨提示", "请用户仔细确认资料是否有误！\n确认后将无法修改资料！", "返回", "确认无误", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                dialog.dismiss();
                sure();
            }
        });
    }

    //去提交确认
    private void sure(){
        if(loadDialog==null){
            loadDialog=new LoadDialog(this);
        }
        loadDialog.show();
        // On success a new instance is started and this one finished, so the fresh screen reloads
        // and shows the new state. A network failure closes the screen, while a non-success code
        // keeps it open with the server message.
        CommonApi.buildQualifySureApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                loadDialog.dismiss();
                if(responseData.getCode().equals("000000")){
                    CmToast.showLong(QualificationActivity.this,"确定成功");
                    QualificationActivity.start(QualificationActivity.this);
                    finish();
                }else {
                    CmToast.showLong(QualificationActivity.this,responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(QualificationActivity.this,"确定失败,请稍微再试");
                finish();
            }
        });
    }

    @Override
    public void addImg(int typeId) {
        // The slot id has to be stored before addImage, because the picked image only comes back
        // later through imgNotifyDataSetChanged.
        this.typeId=typeId;
        addImage();
    }

    @Override
    public void delImg(QualificationBean.ImgItem imgItem) {
        mModel.removeTypeItem(imgItem);
    }

    @Override
    public void reUp(QualificationBean.ImgItem imgItem) {
        // Acts only on items with status 4. It puts them back to status 1 and lets the model redo
        // its image handling. Items with any other status are ignored.
        if(imgItem.status==4){
            imgItem.status=1;
            mModel.updateImg();
        }
    }

    @Override
    public void preview(QualificationBean.ImgItem imgItem) {
        // Status 3 items are server images and open by URL. Other items open the locally picked
        // LocalMedia in PictureSelector's preview at index 0. An item with neither opens nothing.
        if(imgItem.status==3){
            PicturePreviewActivity.start(this,imgItem.url);
        }else if(imgItem.localMedia!=null){
            ArrayList<LocalMedia> arrayList = new ArrayList<>();
            arrayList.add(imgItem.localMedia);
            PictureSelector.create(QualificationActivity.this)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                        @Override
                        public void onPreviewDelete(int position) {

                        }

                        @Override
                        public boolean onLongPressDownload(Context context, LocalMedia media) {
                            return false;
                        }
                    })
                    .startActivityPreview(0, true, arrayList);
        }
    }

    //提交
    private void submit(){
        //确定提交类型
        int type=1;
        if(mModel.type==1){
            type=2;
        }else if(mModel.type==2){
            type=1;
        }else if(mModel.type==3){
            type=3;
        }else if(mModel.type==4){
            type=4;
        }

        //切割个人信息
        UpBean.ApplyInfo applyInfo=new UpBean.ApplyInfo();
        if(mModel.userType==1){
            applyInfo.type=1;
            List<QualificationBean.ImgItem> userHead=mModel.getTypeIdImgs(-1);
            if(userHead.size()<=0){
                CmToast.showLong(this,"请上传完整法人身份信息");
                return;
            }
            applyInfo.legalHeadFile=userHead.get(0).url;
            if(TextUtils.isEmpty(applyInfo.legalHeadFile)){
                CmToast.showLong(this,"请图片完成上传完成后再提交");
                return;
            }
            if(userHead.size()<=1){
                CmToast.showLong(this,"请上传完整法人身份信息");
                return;
            }
            applyInfo.legalBackFile=userHead.get(1).url;
            if(TextUtils.isEmpty(applyInfo.legalBackFile)){
                CmToast.showLong(this,"请图片完成上传完成后再提交");
                return;
            }
        }else {
            //代理人
            applyInfo.type=2;
            // The agent form needs three images: slot -2 holds head and back, and slot -3 holds
            // the entrust file, of which only the first is sent.
            List<QualificationBean.ImgItem> userHead=mModel.getTypeIdImgs(-2);
            if(userHead.size()<=0){
                CmToast.showLong(this,"请完善“代理人身份”信息");
                return;
            }
            applyInfo.agentHeadFile=userHead.get(0).url;
            if(TextUtils.isEmpty(applyInfo.agentHeadFile)){
                CmToast.showLong(this,"请待图片上传完成后再提交");
                return;
            }

            if(userHead.size()<=1){
                CmToast.showLong(this,"请完善“完整代理人身份”信息");
                return;
            }
            applyInfo.agentBackFile=userHead.get(1).url;
            if(TextUtils.isEmpty(applyInfo.agentBackFile)){
                CmToast.showLong(this,"请待图片上传完成后再提交");
                return;
            }

            List<QualificationBean.ImgItem> userAgent=mModel.getTypeIdImgs(-3);
            if(userAgent.size()<=0){
                CmToast.showLong(this,"请完善“传委托书”信息");
                return;
            }
            applyInfo.agentEntrustFile=userAgent.get(0).url;
            if(TextUtils.isEmpty(applyInfo.agentEntrustFile)){
                CmToast.showLong(this,"请待图片上传完成后再提交");
                return;
            }
        }

        //列出所有上传图片
        List<UpBean.ImgInfo> imgInfos=new ArrayList<>();
        for(QualificationBean.ItemBean itemBean:mModel.getItems()){

                // A category is treated as required only when its name contains "必填". It must then
                // hold at least getNumber images. Categories without that marker may be empty.
                if(itemBean.getQualifyTypeName()!=null&&itemBean.getQualifyTypeName().contains("必填")){
                    //是必填
                    if(itemBean.getImgItems().size()<itemBean.getNumber()){
                        CmToast.showLong(this,"请完善 “"+itemBean.getQualifyTypeName()+"”信息");
                        return;
                    }
                }

            for(int i=0;i<itemBean.getImgItems().size();i++){
                // An empty url means that image has not finished uploading, so the whole submit
                // stops.
                if(TextUtils.isEmpty(itemBean.getImgItems().get(i).url)){
                    CmToast.showLong(this,"请待图片上传完成后再提交");
                    return;
                }
                //判断是否主体一样
                if(!ListUtils.isEmpty(imgInfos)){
                    //有已有数据
                    boolean isSame=false;
                    int same=0;
                    for(int j=0;j<imgInfos.size();j++){
                        if(itemBean.getImgItems().get(i).typeId==imgInfos.get(j).typeId){
                            same=j;
                            isSame=true;
                            break;
                        }
                    }
                    if(isSame){
                        //有当前主体
                        //合并图片
                        imgInfos.get(same).picture=imgInfos.get(same).picture+","+itemBean.getImgItems().get(i).url;
                        imgInfos.get(same).watermarkPicture=imgInfos.get(same).watermarkPicture+","+itemBean.getImgItems().get(i).water;
                    }else {
                        //无当前主体
                        UpBean.ImgInfo imgInfo=new UpBean.ImgInfo();
                        imgInfo.picture=itemBean.getImgItems().get(i).url;
                        imgInfo.typeId=itemBean.getImgItems().get(i).typeId;
                        imgInfo.watermarkPicture=itemBean.getImgItems().get(i).water;
                        imgInfos.add(imgInfo);
                    }
                }else {
                    //无数据
                    UpBean.ImgInfo imgInfo=new UpBean.ImgInfo();
                    imgInfo.picture=itemBean.getImgItems().get(i).url;
                    imgInfo.typeId=itemBean.getImgItems().get(i).typeId;
                    imgInfo.watermarkPicture=itemBean.getImgItems().get(i).water;
                    imgInfos.add(imgInfo);
                }
            }
        }

        if(loadDialog==null){
            loadDialog=new LoadDialog(this);
        }
        loadDialog.show();

        // The type chosen above, the identity info and the grouped images go in one request. A
        // success code restarts the screen so it reloads the submitted state.
        CommonApi.buildSubmitQualifyApi(type,applyInfo,imgInfos).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // On success the dialog is dismissed, the screen finishes and a fresh instance
                // reloads the data.
                if(responseData.getCode().equals("000000")){
                    loadDialog.dismiss();
                    CmToast.showLong(QualificationActivity.this,"提交成功");
                    QualificationActivity.start(QualificationActivity.this);
                    finish();
                }else {
                    CmToast.showLong(QualificationActivity.this,responseData.getMessage());
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Unlike a failed load, a failed submit keeps the screen and its entered data.
                CmToast.showLong(QualificationActivity.this,"提交失败,请检查网络是否通畅");
                loadDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualification;
    }

    @Override
    public void openImage() {
        // Cleared first so imgNotifyDataSetChanged only sees this pick. The gallery allows exactly
        // one image with no camera option, and the result comes back under
        // PictureConfig.CHOOSE_REQUEST.
        selectList.clear();
        PictureSelector.create(QualificationActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(1)// 最大图片选择数量 int
                .setMinSelectNum(1)// 最小选择数量 int
                .setImageSpanCount(3)// 每行显示个数 int
                .isDisplayCamera(false)// 是否显示拍照按钮 true or false
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Compresses the chosen files with Luban. By Luban's ignoreBy, files under
                        // 100 KB are left as they are. Each result is reported to PictureSelector
                        // keyed by the source.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (null != call) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (null != call) {
                                    // A failed compression still answers the callback for that
                                    // source, passing null instead of a path.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void imgNotifyDataSetChanged() {
        // Only the first selected media is used. It becomes a status 1 item under the slot
        // remembered in typeId. An empty selection adds nothing.
        if(selectList.size()>0){
            QualificationBean.ImgItem imgItem=new QualificationBean.ImgItem();
            imgItem.typeId=typeId;
            imgItem.status=1;
            imgItem.localMedia=selectList.get(0);
            mModel.addTypeItem(imgItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mModel is only created in initView, so it may still be null here. The null check guards
        // that case before the model's cleanup.
        if(mModel!=null){
            mModel.onDestroy();
        }
    }

    @Override
    public void notifyTypeData() {
        // The model changed its category list in place, so the whole list is redrawn.
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyUserData() {
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, whether the screen closes on its own or goes to
        // MainActivity depends on the static flag set when it was opened.
        super.onBackPressed();
        if(!isBackMain){
            finish();
        }else {
            MainActivity.start(this,0);
        }
    }
}
