/*
 * EditText that keeps the cursor at the end of its text. After construction and after every
 * setText, the cursor jumps to the end. While the field is enabled and focused, any selection
 * collapses to its end point; otherwise the cursor is forced to the end.
 */
package com.dradera.pgy.tools.xx_tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.dradera.pgy.R;

public class LastInputEditText extends AppCompatEditText
{

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setSelection(getText().length());
    }

    public LastInputEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.editTextStyle);
    }

    public LastInputEditText(Context context)
    {
        this(context, null);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd)
    {
        super.onSelectionChanged(selStart, selEnd);
        // A dragged range collapses to its end point, so a span of text cannot stay selected.
        if (isEnabled() && hasFocus() && hasFocusable()) {
            setSelection(selEnd);
        } else {
            setSelection(getText().length());
        }

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type)
    {
        super.setText(text, type);
        setSelection(getText().length());
    }
}
