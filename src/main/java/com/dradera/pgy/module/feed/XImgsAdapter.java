/*
 * Binds each entry to a grid tile. An entry with type true shows the add button; any other shows
 * its image loaded from imgPath. The clear button shows only when isClear is true. Clicks on add,
 * clear and image views go to the activity's child-click listener.
 */
package com.dradera.pgy.module.feed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.XImgsBean;
import com.dradera.pgy.dao.ImgDown;

import java.util.List;

public class XImgsAdapter extends BaseQuickAdapter<XImgsBean, BaseViewHolder> {

    public XImgsAdapter(List<XImgsBean> xImgs) {
        super(R.layout.re_ximg,xImgs);
    }

    @Override
    protected void convert(BaseViewHolder helper, XImgsBean item) {
        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_clear, R.id.re_prop_img_lyout);
        helper.setGone(R.id.re_prop_clear, item.isClear);
        if (item.type) {
            helper.setGone(R.id.re_prop_add, true);
            helper.setGone(R.id.re_prop_img_lyout, false);
        } else {
            helper.setGone(R.id.re_prop_add, false);
            helper.setGone(R.id.re_prop_img_lyout, true);
            // Only image entries load a picture; the add tile skips loading entirely.
            ImageView img = helper.getView(R.id.re_prop_img);
            ImgDown.load(img, item.imgPath);
        }

    }
}
