/*
 * Binds each image slot to a grid cell that shows either an add button or a thumbnail with a clear
 * button. It registers clicks on all three child views, and the hosting screen decides what each
 * tap does.
 */
package com.dradera.pgy.module.order.up_von;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.XImgsBean;
import com.dradera.pgy.dao.ImgDown;

import java.util.List;

public class UpVonImgsAdapter extends BaseQuickAdapter<XImgsBean, BaseViewHolder> {
    public UpVonImgsAdapter(List<XImgsBean> data) {
        super(R.layout.re_upimg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XImgsBean item) {
        helper.addOnClickListener(R.id.re_prop_add);
        helper.addOnClickListener(R.id.re_prop_clear);
        helper.addOnClickListener(R.id.re_prop_img_lyout);

        // A true type marks the add placeholder. Here setGone(id, true) makes a view visible, so
        // the add button shows and the image frame is hidden. Any other item shows the frame and
        // loads imgPath into it.
        if (item.type) {
            helper.setGone(R.id.re_prop_add, true);
            helper.setGone(R.id.re_prop_img_lyout, false);
        } else {
            helper.setGone(R.id.re_prop_add, false);
            helper.setGone(R.id.re_prop_img_lyout, true);
            ImgDown.load(helper.getView(R.id.re_prop_img), item.imgPath);
        }

        // The clear button is shown only for items whose isShowClear is true.
        if (item.isShowClear) {
            helper.setGone(R.id.re_prop_clear, true);
        } else {
            helper.setGone(R.id.re_prop_clear, false);
        }
    }
}
