/*
 * Shows a goods' diy label icons as a row of images in a FlexboxLayout. Each setData call clears
 * the container and builds one item per icon URL through getView. getView inflates re_img_tabs,
 * loads the URL with ImgDown.loadNull, and can force the image to a square size.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.DisplayUtil;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsLeftImgView extends BaseXViewGroup {

    private FlexboxLayout view_limg_lyout;

    public GoodsLeftImgView(Context context) {
        super(context);
    }

    public GoodsLeftImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsLeftImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsLeftImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_left_img;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_limg_lyout = findViewById(R.id.view_limg_lyout);
    }

    public void setData(Goods goods) {
        // Clearing first keeps repeated binds, such as recycled list rows, from piling up icons. A
        // list that ListUtils reports empty leaves the container empty.
        view_limg_lyout.removeAllViews();
        if (!ListUtils.isEmpty(goods.getDiy_label_icon())) {
            for (int i = 0; i < goods.getDiy_label_icon().size(); i++) {
                // Size 0 keeps the image's layout size, so this overload behaves like
                // setData(goods, 0).
                view_limg_lyout.addView(getView(goods.getDiy_label_icon().get(i), 0));
            }
        }

    }

    public void setData(Goods goods, int size) {//size 为 0 时使用布局默认尺寸
        view_limg_lyout.removeAllViews();
        if (!ListUtils.isEmpty(goods.getDiy_label_icon())) {
            for (int i = 0; i < goods.getDiy_label_icon().size(); i++) {
                view_limg_lyout.addView(getView(goods.getDiy_label_icon().get(i), size));
            }
        }

    }

    private View getView(String iconUrl, int size) {
        // Inflating with a null root drops the item root's own layout_* attributes. addView then
        // gives it the container's default params.
        View view = inflate(getContext(), R.layout.re_img_tabs, null);
        ImageView img = view.findViewById(R.id.tabs_limg);
        ImgDown.loadNull(img, iconUrl);
        // Size 0 skips resizing. Any other value is treated as dp, converted with
        // DisplayUtil.dip2px and applied to both width and height, so the icon becomes square.
        if (0 != size) {
            // The cast needs tabs_limg's parent in re_img_tabs to be a RelativeLayout; any other
            // parent makes it throw ClassCastException.
            RelativeLayout.LayoutParams parames = (RelativeLayout.LayoutParams) img.getLayoutParams();
            parames.height = DisplayUtil.dip2px(size);
            parames.width = DisplayUtil.dip2px(size);
            img.setLayoutParams(parames);
        }
        return view;
    }
}
