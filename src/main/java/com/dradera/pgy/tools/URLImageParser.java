/*
 * Supplies img drawables for Html text. getDrawable returns an empty LevelListDrawable at once,
 * and Glide loads the bitmap asynchronously. When it arrives it is added as level 1 and sized to
 * the TextView width with its aspect ratio kept. The text is then set again so the layout picks up
 * the new bounds.
 */
package com.dradera.pgy.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 里 img 的图片: 用 Glide 下载, 按 TextView 宽度缩放后刷新文字
 */
public class URLImageParser implements Html.ImageGetter {

    private final TextView textView;

    public URLImageParser(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(textView.getContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Before layout the view width is 0, so the bitmap's own width is used. Example: a
                // view 1080 wide and a 540x300 bitmap give 1080x600; Math.max below avoids
                // dividing by a zero width.
                int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
                int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return drawable;
    }
}
