/*
 * Trims date-time strings to their date part and tests whether that date falls within the next 180
 * days; parsing failures yield 0, which isGoodsSoon treats as not near expiry.
 */
package com.dradera.pgy.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeTools {

    /**
     * 只取日期部分: "2030-06-30 00:00:00" -> "2030-06-30"
     */
    public static String getDateTimeFormat(String date) {
        if (date == null) {
            return "-";
        }
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * 近效期: 效期在半年 (180 天) 内
     */
    public static boolean isGoodsSoon(String date) {
        // A null date becomes "-", which fails to parse, so time is 0 and the method returns
        // false.
        long time = getStringToLong(getDateTimeFormat(date), "yyyy-MM-dd");
        if (time <= 0) {
            return false;
        }
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_YEAR, 180);
        // Only the upper bound is checked, so a date already past also returns true.
        return time < soon.getTimeInMillis();
    }

    /**
     * 解析失败返回 0
     */
    public static long getStringToLong(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
