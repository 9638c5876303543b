/*
 * Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which no registry serves.
 * Written from this app's callers: a TextView that shows its content in a few lines when collapsed and
 * in full when expanded, and tells a listener the content's line count at its width and whether it
 * is longer than the collapsed lines.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    private String content = "";
    private OnGetLineCountListener lineCountListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCurrStatus(StatusType.STATUS_CONTRACT);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        setText(this.content);
        reportLineCount();
    }

    public void setCurrStatus(StatusType status) {
        boolean expand = status == StatusType.STATUS_EXPAND;
        setMaxLines(expand ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expand ? null : TextUtils.TruncateAt.END);
    }

    public void setOnGetLineCountListener(OnGetLineCountListener listener) {
        this.lineCountListener = listener;
        reportLineCount();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) reportLineCount();
    }

    /** Measures the whole content at the current width; nothing to tell before the view has a width. */
    private void reportLineCount() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (lineCountListener == null || width <= 0) return;
        int lines = StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width).build().getLineCount();
        lineCountListener.onGetLineCount(lines, lines > COLLAPSED_LINES);
    }

    public interface OnGetLineCountListener {
        void onGetLineCount(int lineCount, boolean canExpand);
    }
}
