/*
 * Adapts a list of qualification items to rows of image cells, building each row's cells by hand
 * inside a LinearLayout. Every image tap, delete tap, retry and add request is forwarded to the
 * ImgOnclickListener, so the adapter never changes the list itself. The owner updates its data and
 * refreshes the adapter, and canEdit decides whether delete buttons and the add cell appear.
 */
package com.dradera.pgy.module.qualification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.QualificationBean;
import com.dradera.pgy.dao.ImgDown;

import java.util.List;

/**
 * 资质项列表：每行一个证照项，下面是它的图片；可编辑时显示添加(张数未满)和删除
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    private Context context;
    /**
     * Held by reference, so changes made by the owner show after it notifies the adapter.
     */
    private List<QualificationBean.ItemBean> list;
    private ImgOnclickListener listener;
    /**
     * False until setCanEdit is called; while false, every delete button and the add cell are
     * hidden.
     */
    private boolean canEdit;

    public ItemAdapter(Context context, List<QualificationBean.ItemBean> list, ImgOnclickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setCanEdit(boolean canEdit) {
        // No notify is issued here, so only rows bound afterwards reflect the change, and callers
        // refresh the adapter themselves.
        this.canEdit = canEdit;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_qualification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final QualificationBean.ItemBean itemBean = list.get(position);
        holder.tvName.setText(itemBean.getQualifyTypeName());
        // Recycled holders still carry the previous item's cells, so the row is cleared before it
        // is rebuilt.
        holder.llImgs.removeAllViews();
        for (final QualificationBean.ImgItem imgItem : itemBean.getImgItems()) {
            View cell = LayoutInflater.from(context).inflate(R.layout.item_qualification_img, holder.llImgs, false);
            ImageView ivImg = cell.findViewById(R.id.iv_img);
            TextView tvState = cell.findViewById(R.id.tv_state);
            View ivDel = cell.findViewById(R.id.iv_del);
            // Status 3 loads the image from its URL. Any other status uses the local media path
            // when one exists; otherwise nothing is loaded.
            if (imgItem.status == 3) {
                ImgDown.load(ivImg, imgItem.url);
            } else if (imgItem.localMedia != null) {
                ImgDown.load(ivImg, imgItem.localMedia.getAvailablePath());
            }
            // Status 4 shows the failure label, statuses 1 and 2 show the uploading label, and any
            // other status hides the label.
            if (imgItem.status == 4) {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("上传失败\n点击重试");
            } else if (imgItem.status == 1 || imgItem.status == 2) {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("上传中");
            } else {
                tvState.setVisibility(View.GONE);
            }
            ivImg.setOnClickListener(v -> {
                // A tap on a failed image asks for a re-upload; a tap in any other state asks for
                // a preview.
                if (imgItem.status == 4) {
                    listener.reUp(imgItem);
                } else {
                    listener.preview(imgItem);
                }
            });
            ivDel.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            // Delete hands the image item itself to the listener, which does the removal.
            ivDel.setOnClickListener(v -> listener.delImg(imgItem));
            holder.llImgs.addView(cell);
        }
        // The add cell appears only while editing is on and the item is under its limit. For
        // example, number 3 with 2 images shows it, but 3 images do not.
        if (canEdit && itemBean.getImgItems().size() < itemBean.getNumber()) {
            View add = LayoutInflater.from(context).inflate(R.layout.item_qualification_add, holder.llImgs, false);
            // Add reports the item's qualify type id rather than the item, so the listener must
            // map the id back to the item.
            add.setOnClickListener(v -> listener.addImg(itemBean.getQualifyTypeId()));
            holder.llImgs.addView(add);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout llImgs;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_name);
            llImgs = itemView.findViewById(R.id.ll_imgs);
        }
    }

    /**
     * Callbacks that carry the user's actions out of the adapter; every data change happens in the
     * implementer.
     */
    public interface ImgOnclickListener {
        void addImg(int typeId);

        void delImg(QualificationBean.ImgItem imgItem);

        void reUp(QualificationBean.ImgItem imgItem);

        void preview(QualificationBean.ImgItem imgItem);
    }
}
