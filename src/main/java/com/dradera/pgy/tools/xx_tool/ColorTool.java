/*
 * Color helpers: two build two-stop gradient drawables from color strings, vertical or horizontal,
 * and one blends two packed ARGB colors by a fraction.
 */
package com.dradera.pgy.tools.xx_tool;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ColorTool
{

    /**
     * Color.parseColor throws IllegalArgumentException for a string it does not recognize;
     * getLRColor behaves the same.
     */
    public static GradientDrawable getTBColor(String startColor, String endColor){
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    public static GradientDrawable getLRColor(String startColor, String endColor){
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    public static int getCurrentColor(float fraction, int startValue, int endValue) {
        //拆分成4段 依次求不同颜色的值
        int startRed = Color.red(startValue);
        int startBlue = Color.blue(startValue);
        int startGreen = Color.green(startValue);
        int startAlpha = Color.alpha(startValue);

        int endRed = Color.red(endValue);
        int endBlue = Color.blue(endValue);
        int endGreen = Color.green(endValue);
        int endAlpha = Color.alpha(endValue);

        // Each channel moves linearly and is truncated; e.g. red going from 0 to 255 at fraction
        // 0.5 gives 127. Only fractions from 0 to 1 keep every channel within 0 to 255.
        int currentRed = (int) (startRed + fraction * (endRed - startRed ));
        int currentBlue = (int) (startBlue + fraction * (endBlue - startBlue ));
        int currentGreen = (int) (startGreen + fraction * (endGreen - startGreen ));
        int currentAlpha = (int) (startAlpha + fraction * (endAlpha - startAlpha )) ;



        // Color.argb takes alpha, red, green, blue.
        return Color.argb(currentAlpha,currentRed,currentGreen,currentBlue);
    }
}
