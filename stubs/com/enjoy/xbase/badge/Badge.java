// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.badge;

/**
 * 角标
 */
public interface Badge {
    /** 数字 <= 0 时隐藏 */
    Badge setBadgeNumber(int number);

    Badge setBadgeTextSize(float size, boolean isSp);

    Badge setBadgePadding(float padding, boolean isDp);

    /** 距目标右上角的偏移 */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDp);

    void hide(boolean animate);
}
