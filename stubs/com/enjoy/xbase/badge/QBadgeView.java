// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * 数字角标：绑定后画在目标父布局的 overlay 上，盖住目标，气泡在目标右上角
 */
public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float density;
    private float padding;
    private float offsetX;
    private float offsetY;
    private int number;
    private View target;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.parseColor("#FF3B30"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        padding = 4 * density;
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        this.target = target;
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
            ((ViewGroup) target.getParent()).setWillNotDraw(false); // a parent that skips drawing skips its overlay too
        }
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
        return this;
    }

    private void place() {
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        invalidate();
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSp) {
        textPaint.setTextSize(isSp ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDp) {
        this.padding = isDp ? padding * density : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDp) {
        this.offsetX = isDp ? offsetX * density : offsetX;
        this.offsetY = isDp ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number <= 0) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float h = fm.descent - fm.ascent + padding * 2;
        float w = Math.max(h, textPaint.measureText(text) + padding * 2);
        rect.set(getWidth() - offsetX - w, offsetY, getWidth() - offsetX, offsetY + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, bgPaint);
        canvas.drawText(text, rect.centerX(), rect.top + padding - fm.ascent, textPaint);
    }
}
