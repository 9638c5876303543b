/*
 * EditText with a clear icon at its right edge that empties the field when tapped. The icon is the
 * right compound drawable set in XML, or a default resource if none is set, and it is drawn at 50
 * by 50 px. It is shown while the field has text, and losing focus hides it. Tapping it clears the
 * text and notifies an optional listener, and a static helper builds a short horizontal shake
 * animation.
 */
package com.dradera.pgy.tools.xx_tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.dradera.pgy.R;

/**
 * 一个带删除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher
{
    private Drawable mClearDrawable;

    public ClearEditText(Context context)
    {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        // Index 2 of the compound drawables is the right-hand one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources()
                    .getDrawable(R.drawable.deft_icon_chacha);
        }
        // These bounds are needed because setCompoundDrawables draws each drawable with the bounds
        // it already has.
        mClearDrawable.setBounds(0, 0, 50, 50);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The right drawable is non-null only while the icon is shown, so taps where a hidden icon
        // would be do nothing.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the strip just left of the right padding, as wide as the icon's
                // intrinsic width; e.g. width 600, padding 20 and icon width 48 accept x between
                // 532 and 580.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - mClearDrawable
                        .getIntrinsicWidth())) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    // Clearing the text fires onTextChanged, which hides the icon again.
                    this.setText("");
                    if (mOnEditTextClearListener != null) {
                        mOnEditTextClearListener.onEditTextClear(this);
                    }
                }
            }
        }
        // The event still goes to the base class, so normal cursor and focus handling keep
        // working.
        return super.onTouchEvent(event);
    }

    private OnEditTextClearListener mOnEditTextClearListener;

    public void setOnEditTextClearListener(OnEditTextClearListener onEditTextClearListener) {
        mOnEditTextClearListener = onEditTextClearListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible)
    {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Runs on every edit, including setText from code, whether or not the field has focus.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    public void setShakeAnimation()
    {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * Moves the view by up to 10 px to either side horizontally; CycleInterpolator fits counts
     * full swings into the 1000 ms, so 5 gives one swing every 200 ms.
     */
    public static Animation shakeAnimation(int counts)
    {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public interface OnEditTextClearListener
    {
        void onEditTextClear(ClearEditText ed);
    }

}
