package com.dradera.pgy.tools.xx_tool;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ColorTool
{

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, and so do
     * these helpers.
     */
    public static GradientDrawable getTBColor(String startColor, String endColor){
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    public static GradientDrawable getLRColor(String startColor, String endColor){
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    /**
     * Interpolates each channel in a straight line. With fraction 0.5, red 0 to 255 gives 127,
     * since the cast truncates.
     */
    public static int getCurrentColor(float fraction, int startValue, int endValue) {
        //拆分成4段 依次求不同颜色的值
        int starta = Color.red(startValue);
        int startb = Color.blue(startValue);
        int startc = Color.green(startValue);
        int startd = Color.alpha(startValue);

        int enda = Color.red(endValue);
        int endb = Color.blue(endValue);
        int endc = Color.green(endValue);
        int endd = Color.alpha(endValue);

        int currenta = (int) (starta + fraction * (enda - starta ));
        int currentb = (int) (startb + fraction * (endb - startb ));
        int currentc = (int) (startc + fraction * (endc - startc ));
        int currentd = (int) (startd + fraction * (endd - startd )) ;



        // Color.argb takes alpha, red, green, blue; the letters above map to red=a, blue=b,
        // green=c, alpha=d.
        return Color.argb(currentd,currenta,currentc,currentb);
    }
}
