/*
 * Formats amounts as strings with exactly two decimals, rounding half up on the decimal string,
 * with or without a ¥ prefix.
 */
package com.dradera.pgy.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示, 保留两位小数
 */
public class BankTools {

    public static String showMoney(double money) {
        // Going through String.valueOf makes 2.675 round to 2.68, while a BigDecimal of the raw
        // double would give 2.67.
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 非数字 (如 "审核中") 原样返回
     */
    public static String showMoney(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            // A null input throws on trim and ends up here, returning an empty string.
            return money == null ? "" : money;
        }
    }

    public static String showRmbMoney(double money) {
        return "¥" + showMoney(money);
    }

    public static String showRmbMoney(String money) {
        try {
            return "¥" + new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return money == null ? "" : money;
        }
    }
}
