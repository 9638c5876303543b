/*
 * Keeps purchase quantities on multiples of a step taken from the goods' middle pack, clamped
 * between a computed minimum and maximum. computerNum, computerMinus and computerAdd each build a
 * candidate count and pass it through limit, which clamps it and shows a toast when it changes the
 * count.
 */
package com.dradera.pgy.tools;

import android.content.Context;

import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.bean.goods.IGood;

/**
 * 购买数量规则: 按中包装 (getMiddleNum) 的倍数增减, 不少于起购数 (getMinNum),
 * 不多于限购数 (getMaxNum, 大于 0 才算) 和库存 (getStockNum, 大于 0 才算)
 */
public class NumTools {

    public static class ComNum {
        public int num;
    }

    private static int step(IGood goods) {
        // A middle pack of 0 or less is treated as 1, so the divisions by step never divide by
        // zero.
        return Math.max(1, goods.getMiddleNum());
    }

    private static int max(IGood goods) {
        // A limit or stock of 0 means no bound. For example, a limit of 50 and a stock of 30 give
        // 30.
        int max = goods.getMaxNum() > 0 ? goods.getMaxNum() : Integer.MAX_VALUE;
        if (goods.getStockNum() > 0 && goods.getStockNum() < max) {
            max = goods.getStockNum();
        }
        return max;
    }

    /**
     * 最小购买数: 起购数按中包装向上取整, 至少一个中包装
     */
    public static int getInMinNum(IGood goods) {
        int step = step(goods);
        int min = Math.max(goods.getMinNum(), step);
        // Rounds up to a multiple of step. For example, min 7 and step 5 give (7+4)/5*5 = 10.
        return (min + step - 1) / step * step;
    }

    /**
     * 输入的数量校正; dir 为 1 (变多) 时不足一个中包装向上取整, 否则向下
     */
    public static ComNum computerNum(Context context, IGood goods, int num, int dir) {
        int step = step(goods);
        int n = num;
        if (n % step != 0) {
            // For example, with step 6 and num 14, going up gives 18 and going down gives 12.
            n = dir > 0 ? (n / step + 1) * step : n / step * step;
            CmToast.showShort(context, "需按中包装" + step + "的倍数购买");
        }
        return limit(context, goods, n);
    }

    public static ComNum computerMinus(Context context, IGood goods, int num) {
        int step = step(goods);
        // A multiple drops by one step, and any other value drops to the multiple below it. For
        // example, with step 6, 18 gives 12 and 14 gives 12.
        int n = num % step == 0 ? num - step : num / step * step;
        return limit(context, goods, n);
    }

    public static ComNum computerAdd(Context context, IGood goods, int num) {
        int step = step(goods);
        // Always moves to the next multiple above. For example, with step 6, both 12 and 14 give
        // 18.
        return limit(context, goods, (num / step + 1) * step);
    }

    private static ComNum limit(Context context, IGood goods, int n) {
        int step = step(goods);
        int min = getInMinNum(goods);
        int max = max(goods);
        ComNum comNum = new ComNum();
        if (n > max) {
            // Drops to the largest multiple of step not above max, so max 20 with step 6 gives 18.
            // The toast shows the raw max.
            n = max / step * step;
            CmToast.showShort(context, "最多购买" + max);
        }
        // Checked after the maximum, so the minimum wins when the two conflict. For example, min
        // 10 and max 8 give 10.
        if (n < min) {
            n = min;
            CmToast.showShort(context, "最少购买" + min);
        }
        comNum.num = n;
        return comNum;
    }
}
