/*
 * Centered popup that shows one image in a zoomable PhotoView and closes when either the backdrop
 * or the image is tapped. The image address comes in as the first constructor argument.
 * iniCreateData stores it and initView uses it, so iniCreateData must run first.
 */
package com.dradera.pgy.module.goods.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

public class ImageFdPop extends BaseXPopup {
    private LinearLayout fd_back;
    private PhotoView fd_img;
    private String url;
    public ImageFdPop(Context context, Object... args) {
        super(context, BASE_POP_CENTER, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // args[0] must be a String: another type throws ClassCastException, and an empty array
        // throws ArrayIndexOutOfBoundsException.
        url= (String) args[0];
    }

    @Override
    protected void initView() {
        super.initView();
        fd_back=findViewById(R.id.fd_back);
        fd_img=findViewById(R.id.fd_img);
        ImgDown.load(fd_img,url);
        fd_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        // Tapping the photo closes the popup just as tapping the backdrop does.
        fd_img.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_image_fd;
    }
}
