/*
 * Renders a product's tag codes as a row of small colored labels inside a FlexboxLayout. Each
 * setter empties the container and builds the code list through getLable, which copies the given
 * codes and puts the coupon code "100" in front when with_coupon is 1. It then inflates one label
 * per code through getView, which maps each known code to fixed text, text color and background
 * color. An unknown code still yields a view, but one set to GONE so it takes no room. The setters
 * rely on iniView having already looked up the container.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.ActivitGoods;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class GoodsTabView extends BaseXViewGroup
{
    /**
     * Container that receives one inflated label per tag code; it is found in iniView and emptied
     * at the start of every setter.
     */
    private FlexboxLayout view_tabs_lyout;
    public GoodsTabView(Context context)
    {
        super(context);
    }

    public GoodsTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GoodsTabView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_goods_tabs;
    }
    @Override
    public void iniView()
    {
        super.iniView();
        view_tabs_lyout = findViewById(R.id.view_tabs_lyout);
    }
    /**
     * Same flow as setTabList, except that labels are drawn at text size 13 instead of the label
     * layout's own size.
     */
    public void setTabDel(Goods value)
    {
        // Clearing first lets the view be refilled without stacking the previous labels, for
        // example when it is reused for another product.
        view_tabs_lyout.removeAllViews();
        List<String> label = getLable(value.getLabel(),value.getWith_coupon());
        if (!ListUtils.isEmpty(label))
        {
            for (int i = 0; i < label.size(); i++)
            {
                view_tabs_lyout.addView(getView(label.get(i), 13));
            }
        }
    }
    public void setTabList(Goods value)
    {
        view_tabs_lyout.removeAllViews();
        List<String> label = getLable(value.getLabel(),value.getWith_coupon());
        if (!ListUtils.isEmpty(label))
        {
            for (int i = 0; i < label.size(); i++)
            {
                // A size of 0 tells getView to keep whatever text size the label layout defines.
                view_tabs_lyout.addView(getView(label.get(i), 0));
            }
        }
    }
    /**
     * Same flow for an ActivitGoods item, which supplies its own label list and coupon flag.
     */
    public void setTabList(ActivitGoods value)
    {
        view_tabs_lyout.removeAllViews();
        List<String> label = getLable(value.getLabel(),value.getWith_coupon());
        if (!ListUtils.isEmpty(label))
        {
            for (int i = 0; i < label.size(); i++)
            {
                view_tabs_lyout.addView(getView(label.get(i), 0));
            }
        }
    }
    /**
     * Takes the codes and the coupon flag directly; for example, tabs ["3","11"] with with_coupon
     * 1 give three labels, with the coupon label first.
     */
    public void setTabs(List<String> tabs,int with_coupon)
    {
        view_tabs_lyout.removeAllViews();
        List<String> label = getLable(tabs,with_coupon);
        if (!ListUtils.isEmpty(label))
        {
            for (int i = 0; i < label.size(); i++)
            {
                view_tabs_lyout.addView(getView(label.get(i), 0));
            }
        }
    }
    /**
     * Works on a serialized copy, so inserting the coupon code never changes the caller's list;
     * any with_coupon other than 1 leaves the copy exactly as given.
     */
    public List<String> getLable(List<String> tabs,int with_coupon)
    {
        List<String> deepCopy = ListUtils.deepCopy(tabs);
        // "100" marks the coupon tag, shown first
        if (with_coupon == 1)deepCopy.add(0,"100");
        return deepCopy;
    }
    private View getView(String labelCode,int txSize)
    {
        View view = inflate(getContext(), R.layout.re_tabs, null);
        TextView tabText = view.findViewById(R.id.tabs_text);
        // The size is read as sp, the default unit of setTextSize.
        if (txSize != 0)tabText.setTextSize(txSize);
        // Matching is on the exact string, so a code such as "03" or " 3" falls through to the
        // hidden default.
        switch (labelCode)
        {
            case "3":
                tabText.setText("效期");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#9E0059"));
                return view;
            case "2":
                tabText.setText("优惠");
                tabText.setTextColor(Color.parseColor("#3A9B6D"));
                tabText.setBackgroundColor(Color.parseColor("#333A9B6D"));
                return view;
            case "6":
                tabText.setText("精品");
                tabText.setTextColor(Color.parseColor("#72A0FF"));
                tabText.setBackgroundColor(Color.parseColor("#3372A0FF"));
                return view;
            case "7":
                tabText.setText("控销");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#0466C8"));
                return view;
            case "4":
                tabText.setText("买赠");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#349BDC"));
                return view;
            case "5":
                tabText.setText("阶梯");
                tabText.setTextColor(Color.parseColor("#3A9B6D"));
                tabText.setBackgroundColor(Color.parseColor("#333A9B6D"));
                return view;
            case "11":
                tabText.setText("秒杀");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#FF5A39"));
                return view;
            case "10":
                tabText.setText("特价");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#0CCCBD"));
                return view;
            case "14":
                tabText.setText("拼团");
                tabText.setTextColor(Color.parseColor("#FECA07"));
                tabText.setBackgroundColor(Color.parseColor("#33FECA07"));
                return view;
            case "100":
                tabText.setText("券");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#F51D25"));
                return view;
            case "17":
                tabText.setText("换购");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#EF476F"));
                return view;
            case "18":
                tabText.setText("组合购");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#FF5A39"));
                return view;
            // Both codes share one label text and color scheme.
            case "35":
            case "16":
                tabText.setText("爆品");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#f84649"));
                return view;
            case "21":
                tabText.setText("新人特价");
                tabText.setTextColor(Color.parseColor("#FFFFFF"));
                tabText.setBackgroundColor(Color.parseColor("#0CCCBD"));
                return view;
            // The hidden view is still added to the container; GONE keeps it from taking space or
            // leaving a gap in the row.
            default:
                view.setVisibility(View.GONE);
                return view;
        }
    }
}
