/*
 * Holds the qualification form's state: two adapter-backed lists of document items, plus one flat
 * list of images keyed by typeId. The applicant items are chosen by userType, and the company
 * licence items are chosen by type from a QualificationBean. Every change to the image list goes
 * through notifyAllData, which rebuilds each item's images from the flat list by matching typeId
 * and then asks the view to refresh both sections. New images start uploads through CommonApi, and
 * each upload callback updates the image's status and URL and then triggers the same rebuild.
 * onDestroy drops the view, so later callbacks only update data.
 */
package com.dradera.pgy.module.qualification;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.QualificationBean;
import com.dradera.pgy.dao.CommonApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资质数据：申请人证件项、单位证照项，以及按 typeId 存放的图片（新选的图片在这里上传）
 */
public class QualificationModel {
    /**
     * 1 法人、2 代理人
     */
    public int userType;
    /**
     * 界面单位类型：1 诊所、2 药店、3 连锁公司、4 商业公司
     */
    public int type;

    /**
     * Null after onDestroy, so every notify step checks it first.
     */
    private IQualifictionView view;
    private QualificationBean bean;
    private boolean canEdit;
    // 适配器持有这两个列表，只能原地修改
    private final List<QualificationBean.ItemBean> userDatas = new ArrayList<>();
    private final List<QualificationBean.ItemBean> items = new ArrayList<>();
    // 全部图片，按加入顺序（同一 typeId 第一张为正面、第二张为反面）
    private final List<QualificationBean.ImgItem> imgs = new ArrayList<>();

    public QualificationModel(IQualifictionView view) {
        this.view = view;
    }

    public List<QualificationBean.ItemBean> getUserDatas() {
        return userDatas;
    }

    public List<QualificationBean.ItemBean> getItems() {
        return items;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setQualificationBean(QualificationBean bean) {
        this.bean = bean;
        // Rebuilds both sections from the new bean, so type and userType must be set before this
        // call.
        updateUserTypeData();
        updateTypeData();
    }

    //申请人证件
    public void updateUserTypeData() {
        // Cleared in place because the adapter holds this list. Any userType other than 1 or 2
        // leaves it empty.
        userDatas.clear();
        if (userType == 1) {
            // The typeId given here is the key attach uses to pick this item's images out of imgs,
            // so applicant images must be added with -1, -2 or -3.
            userDatas.add(new QualificationBean.ItemBean(-1, "法人身份证（正面、反面）（必填）", 2));
        } else if (userType == 2) {
            userDatas.add(new QualificationBean.ItemBean(-2, "代理人身份证（正面、反面）（必填）", 2));
            userDatas.add(new QualificationBean.ItemBean(-3, "委托书（必填）", 1));
        }
        attach(userDatas);
        if (view != null)
            view.notifyUserData();
    }

    //单位证照
    public void updateTypeData() {
        items.clear();
        // Stays null, which gives an empty section, when no bean is set or type is outside 1 to 4.
        List<QualificationBean.ItemBean> list = null;
        if (bean != null) {
            if (type == 1) {
                list = bean.getClinic();
            } else if (type == 2) {
                list = bean.getPharmacy();
            } else if (type == 3) {
                list = bean.getChain();
            } else if (type == 4) {
                list = bean.getBusiness();
            }
        }
        if (list != null)
            items.addAll(list);
        attach(items);
        if (view != null)
            view.notifyTypeData();
    }

    private void attach(List<QualificationBean.ItemBean> list) {
        for (QualificationBean.ItemBean itemBean : list) {
            // Rebuilt from imgs on every call, so after this call an item's images match the flat
            // list in the order they were added.
            itemBean.getImgItems().clear();
            itemBean.getImgItems().addAll(getTypeIdImgs(itemBean.getQualifyTypeId()));
        }
    }

    private void notifyAllData() {
        attach(userDatas);
        attach(items);
        if (view != null) {
            view.notifyUserData();
            view.notifyTypeData();
        }
    }

    public List<QualificationBean.ImgItem> getTypeIdImgs(int typeId) {
        // Returns a new list in insertion order. For example, images added with typeIds -2, 5, -2
        // give the two -2 images for typeId -2, front first and back second.
        List<QualificationBean.ImgItem> list = new ArrayList<>();
        for (QualificationBean.ImgItem imgItem : imgs) {
            if (imgItem.typeId == typeId)
                list.add(imgItem);
        }
        return list;
    }

    //服务端已有图片
    public void addTypeItem(List<QualificationBean.ImgItem> list) {
        // Server images are appended without an upload. Passing the same list twice stores its
        // images twice.
        imgs.addAll(list);
        notifyAllData();
    }

    //新选图片，加入后上传
    public void addTypeItem(QualificationBean.ImgItem imgItem) {
        imgs.add(imgItem);
        notifyAllData();
        // Uploads every pending image in imgs, not only the one just added.
        updateImg();
    }

    public void removeTypeItem(QualificationBean.ImgItem imgItem) {
        // Removes by equals. An upload still running for this image later updates the detached
        // object and triggers a refresh that no longer shows it.
        imgs.remove(imgItem);
        notifyAllData();
    }

    /**
     * 上传所有待上传(status 1)的图片：成功 3（带地址），失败 4（可点重传）
     */
    public void updateImg() {
        for (final QualificationBean.ImgItem imgItem : imgs) {
            // Skips images that are uploading (2), uploaded (3) or failed (4), and any without a
            // local file, so repeated calls start each pending upload only once.
            if (imgItem.status != 1 || imgItem.localMedia == null)
                continue;
            // Marked as uploading before the request, so the refresh after the loop shows progress
            // and a second call does not resend it.
            imgItem.status = 2;
            CommonApi.buildUpImgApi(new File(imgItem.localMedia.getAvailablePath()), 2).submit(new RequestBack<ResponseData<List<String>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<List<String>> data) {
                    // Success requires code "000000" and at least one URL. Only the first URL is
                    // used, and any other response marks the image as failed.
                    if (data.getCode().equals("000000") && data.getContent() != null && data.getContent().size() > 0) {
                        imgItem.status = 3;
                        imgItem.url = data.getContent().get(0);
                        // 无单独水印图时用原图
                        imgItem.water = imgItem.url;
                    } else {
                        imgItem.status = 4;
                    }
                    // Safe to call after onDestroy, because notifyAllData then skips the view
                    // calls.
                    notifyAllData();
                }

                @Override
                public void onFailed(ERR err) {
                    imgItem.status = 4;
                    notifyAllData();
                }
            });
        }
        // Runs once after all requests have started, so the items show status 2 at once.
        notifyAllData();
    }

    public void onDestroy() {
        view = null;
    }
}
