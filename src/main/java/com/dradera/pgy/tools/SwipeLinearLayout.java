/*
 * Lays its children out in a row and stretches the first child to the layout's full width, so the
 * later children sit past the right edge and are revealed by scrolling the content left. On the
 * first move that is longer than the touch slop and more horizontal than vertical, it takes over
 * the gesture. It then follows the finger with scrollTo, clamped between 0 and the total width of
 * the later children. On release it uses a Scroller to animate fully open or closed, and
 * computeScroll advances the animation on each redraw.
 */
package com.dradera.pgy.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 左滑显示删除的横向布局: 第一个子View占满宽度, 其后的子View(删除按钮)在右侧, 左滑露出
 */
public class SwipeLinearLayout extends LinearLayout {
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downX and downY mark where the gesture started, for the drag decision. lastX is the previous
     * event's x, used for step-by-step scrolling.
     */
    private float downX, downY, lastX;
    private boolean isDrag;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 右侧菜单宽度
     */
    private int getMenuWidth() {
        int w = 0;
        // Starts at 1 because child 0 is the content. It sums measured widths, so the result is 0
        // before the first measure.
        for (int i = 1; i < getChildCount(); i++) {
            w += getChildAt(i).getMeasuredWidth();
        }
        return w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // For example, with a slop under 20 px, a move of 20 px right and 5 px down starts
                // a drag, but 20 px down and 5 px right does not.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    isDrag = true;
                    // Stops a scrolling parent from taking over the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view when no child consumes the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. For example, scrollX 0, lastX 300 and a
                // new x of 260 give 40, which reveals 40 px of the menu.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDrag) {
                    // Releasing past half the menu width opens the menu, otherwise it closes. With
                    // a 160 px menu, scrollX 90 opens it and scrollX 70 closes it.
                    scrollAuto(getScrollX() > getMenuWidth() / 2 ? 0 : 1);
                }
                isDrag = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * @param direction 1 收起, 其他 展开
     */
    public void scrollAuto(int direction) {
        int target = direction == 1 ? 0 : getMenuWidth();
        // Animates from the current offset to the target over 200 ms, and computeScroll applies
        // each step.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Asks for another frame until the Scroller finishes.
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //第一个子View与本布局等宽
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            // Measures the first child again at the layout's measured width and its current
            // height, which pushes the other children outside the visible area.
            first.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(first.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
