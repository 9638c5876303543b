/*
 * Fills one re_duih_item row per coupon with its name, scope, value, threshold, point cost and
 * usage dates. It also sets the exchange button's label and background from the coupon's state.
 */
package com.dradera.pgy.module.duihuan_coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.module.duihuan_coupon.bean.GdelConpen;
import com.dradera.pgy.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DuihListAdapter extends BaseQuickAdapter<GdelConpen, BaseViewHolder> {
    public DuihListAdapter(List<GdelConpen> data) {
        super(R.layout.re_duih_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GdelConpen item) {
        // Registers duih_ok as a child click, so taps reach the adapter's OnItemChildClickListener
        // instead of a whole-row click.
        helper.addOnClickListener(R.id.duih_ok);
        helper.setText(R.id.duih_title, item.name);
        helper.setText(R.id.duih_msg, "适用范围：" + item.description);
        helper.setText(R.id.duih_price, Tools.subZeroAndDot(item.denomination));
        helper.setText(R.id.duih_menk, "满" + Tools.subZeroAndDot(item.useCondition) + "元可用");
        helper.setText(R.id.duih_jifen, item.pointNumber + "");
        // Equal start and end strings show one date as given. Otherwise both are parsed as
        // yyyy-MM-dd and shown as MM-dd around the range word. If parsing fails, the exception is
        // swallowed and duih_time is not written in this call.
        if(item.useStartDate.equals(item.useEndDate)){
            helper.setText(R.id.duih_time, "使用时间：" + item.useStartDate);
        }else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf_out = new SimpleDateFormat("MM-dd");
                Date start = sdf.parse(item.useStartDate);
                Date end = sdf.parse(item.useEndDate);
                helper.setText(R.id.duih_time, "使用时间：" + sdf_out.format(start)+"至"+sdf_out.format(end));
            } catch (Exception e) {

            }

        }
        // The first matching state wins. Already exchanged shows C4. A point cost above my_points
        // shows C4 with the not-enough-points label. Otherwise the row shows C8 with the exchange
        // label. Equal values count as enough, so a cost of 100 with 100 points is exchangeable.
        if(item.receive){
            helper.setText(R.id.duih_ok, "已兑换");
            helper.setBackgroundColor(R.id.duih_ok, mContext.getColor(R.color.C4));
        }else {
            if(item.pointNumber>item.my_points){
                helper.setText(R.id.duih_ok, "积分不足");
                helper.setBackgroundColor(R.id.duih_ok, mContext.getColor(R.color.C4));
            }else {
                helper.setText(R.id.duih_ok, "立即兑换");
                helper.setBackgroundColor(R.id.duih_ok, mContext.getColor(R.color.C8));
            }
        }


    }
}
