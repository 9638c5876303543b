/*
 * Renders a goods picture with an overlaid gift tag and an out-of-stock marker. setData loads the
 * image and forwards the goods to the nested GoodsLeftImgView. It then chooses one of two gift
 * tags from the label codes and shows the error image when stock is zero or below. iniView binds
 * the child views and must have run before setData.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsStateImgView extends BaseXViewGroup {

    private GoodsLeftImgView regmn_limg_view;
    private RelativeLayout regmn_tag_lyout;
    private TextView regmn_tag_title;
    private TextView regmn_tag_price;
    private TextView regmn_tag_msg;
    private ImageView regmn_img_error;
    private ImageView regmn_img;

    public GoodsStateImgView(Context context) {
        super(context);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_state_img;
    }

    @Override
    public void iniView() {
        super.iniView();
        regmn_limg_view = findViewById(R.id.regmn_limg_view);
        regmn_tag_lyout = findViewById(R.id.regmn_tag_lyout);
        regmn_tag_title = findViewById(R.id.regmn_tag_title);
        regmn_tag_price = findViewById(R.id.regmn_tag_price);
        regmn_tag_msg = findViewById(R.id.regmn_tag_msg);
        regmn_img_error = findViewById(R.id.regmn_img_error);
        regmn_img = findViewById(R.id.regmn_img);
    }

    public void setData(Goods bean) {
        ImgDown.load(regmn_img, bean.getImg());
        regmn_limg_view.setData(bean);
        // getLabel() must be non-null. Codes are matched whole in the label list. A list with
        // both, or with neither, hides the tag.
        if (bean.getLabel().contains("17") && !bean.getLabel().contains("4")) {
            // Each tag branch sets the price view's visibility itself, so a later setData call for
            // code 4 hides a price left from an earlier code 17 call.
            regmn_tag_lyout.setVisibility(VISIBLE);
            regmn_tag_price.setVisibility(VISIBLE);
            regmn_tag_title.setText("换购");
            regmn_tag_title.setTextSize(9);
            regmn_tag_price.setText(BankTools.showRmbMoney(bean.getGiftPrice()));
            regmn_tag_msg.setText(bean.getGiftDesc());
        } else if (bean.getLabel().contains("4") && !bean.getLabel().contains("17")) {
            regmn_tag_lyout.setVisibility(VISIBLE);
            regmn_tag_price.setVisibility(GONE);
            regmn_tag_title.setText("买赠");
            regmn_tag_title.setTextSize(12);
            regmn_tag_msg.setText(bean.getGiftDesc());
        } else {
            regmn_tag_lyout.setVisibility(GONE);
        }
        // The out-of-stock marker is set after the tag, and independently of it.
        if (bean.getQuantity() <= 0) {
            regmn_img_error.setVisibility(View.VISIBLE);
        } else {
            regmn_img_error.setVisibility(View.GONE);
        }
    }
}
