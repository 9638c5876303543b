/*
 * Clips the image so its bottom edge is a curve rather than a straight line. The curve's height
 * comes from a layout attribute, and the clip path is rebuilt on every draw from the view's
 * current size.
 */
package com.dradera.pgy.tools.arc_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dradera.pgy.R;

/**
 * 底部为圆弧的ImageView
 */
public class ArcImageView extends AppCompatImageView {
    private static final String TAG = "ArcImageView";
    private int mArcHeight;

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the ArcImageView styleable gives the arc height in pixels. If the attribute
        // is absent it is 0, the curve lies flat on the bottom edge, and nothing is clipped.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView);
        //从attrs文件中读取圆弧高度
        mArcHeight = attributes.getDimensionPixelSize(0, 0);
        attributes.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        //制作一个底部为圆弧的裁剪路径
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight());
        // The control point sits 2×mArcHeight above the bottom, so the curve's midpoint lands
        // exactly mArcHeight up. With height 300 and mArcHeight 20, the middle peaks at y=280 and
        // the corners stay at 300.
        path.quadTo(getWidth() / 2, getHeight() - mArcHeight * 2, getWidth(), getHeight());
        path.lineTo(getWidth(), 0);
        path.close();
        //用path裁剪canvas
        canvas.clipPath(path);
        // The clip must be applied before super.onDraw so the drawable is painted only inside the
        // path.
        super.onDraw(canvas);


    }
}
