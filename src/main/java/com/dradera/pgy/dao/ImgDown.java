/*
 * Loads images into image views or custom targets through Glide, and each method chooses what to
 * show when the path is empty: a default drawable, a cleared view, the caller's error drawable, or
 * nothing. Most methods start Glide from the application instance returned by MyApp.getInstance(),
 * so their requests follow the application's lifecycle rather than a screen's. Only the Context
 * overload of loadGlide uses the caller's context. loadGoods routes through the four-argument
 * load, and the other methods call Glide directly with no shared state.
 */
package com.dradera.pgy.dao;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.tools.DisplayUtil;

public class ImgDown {


    public static void load(ImageView imageView, String path) {
        // An empty or null path never reaches Glide; the default drawable is set at once so the
        // view does not keep showing a previous image.
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.drawable.icon_img_default);
        } else {
            Glide.with(MyApp.getInstance())
                    .load(path)
                    .placeholder(R.drawable.icon_img_default)
                    .into(imageView);
        }
    }

    public static void load_null(ImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) {
            // Clearing cancels any pending request for this view and empties it, so a reused view
            // shows nothing instead of an old picture.
            Glide.with(MyApp.getInstance()).clear(imageView);
        } else {
            Glide.with(MyApp.getInstance()).
                    load(path).into(imageView);
        }
    }

    public static void loadNull(ImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
        } else {
            Glide.with(MyApp.getInstance()).
                    load(path).into(imageView);
        }
    }

    public static void loadBanner(ImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.drawable.icon_img_default);
        } else {
            // The corner radius is 15dp converted to pixels for the current screen and applied as
            // a bitmap transform; dontAnimate below shows the rounded bitmap without a transition.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(MyApp.getInstance(), 15)));

            Glide.with(MyApp.getInstance())
                    .asBitmap()
                    .load(path)
                    .placeholder(R.drawable.icon_img_default)
                    .dontAnimate()
                    .apply(options)
                    .into(imageView);
        }
    }

    public static void load(String path, CustomTarget bitmapTarget) {
        // With an empty path the target is never called back, so a caller must not wait on it for
        // a fallback.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(path)
                .into(bitmapTarget);
    }

    public static void load(ImageView imageView, String url, int loadingImg, int errImg) {
        // The error drawable, not the loading one, covers an empty URL, which matches what Glide
        // shows when a load fails.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errImg);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(url)
                .placeholder(loadingImg)
                .error(errImg)
                .into(imageView);
    }

    public static void loadGoods(ImageView imageView, String url) {
        // The same default drawable serves for loading, for failure and for an empty URL.
        load(imageView, url, R.drawable.icon_img_default, R.drawable.icon_img_default);

    }

    /**
     * There is no empty check here, so the path goes straight to Glide; DiskCacheStrategy.ALL
     * keeps both the source data and the decoded result on disk.
     */
    public static void loadGlide(Context context, ImageView imageView, String urlPh, int loadingImg, int errImg) {
        Glide
                .with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(loadingImg)
                .error(errImg)
                .load(urlPh)
               .into(imageView);
    }

    public static void loadGlide(ImageView imgView, String uri) {
        Glide.with(MyApp.getInstance()).load(uri).into(imgView);
    }

}
