/*
 * Parses a colour string into an ARGB int, falling back to white when parsing throws.
 */
package com.dradera.pgy.tools;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorTools {

    /**
     * "#RRGGBB" 转颜色; 空或无效时为白色
     */
    public static int getColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }
}
