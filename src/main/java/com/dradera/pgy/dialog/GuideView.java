/*
 * Shows a full-screen guide overlay on top of an activity and removes it again, either at once or
 * with a slide-up animation. The constructor inflates the layout once, and show() attaches that
 * same view to the window's decor view and places the guide image at the given margins. The
 * isShowing flag stops show() from adding the view twice; hide() and the end of the close()
 * animation clear it and detach the view. A tap on the button view calls close() and then the
 * optional CloseGuide listener.
 */
package com.dradera.pgy.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradera.pgy.R;

public class GuideView implements View.OnClickListener {

    private View rootView;
    private ConstraintLayout rlRoot;

    private ImageView imageView;
    private boolean isShowing;
    private Activity activity;
    private CloseGuide onClose;

    public GuideView(Activity activity) {
        this.activity = activity;
        isShowing = false;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view is passed only so the inflated root gets layout params from a parent;
        // attachToRoot is false, so nothing appears until show() adds the view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.pop_guide, decorView, false);
        rlRoot = rootView.findViewById(R.id.rl_root);
        imageView = rootView.findViewById(R.id.iv_fapiao);
        rootView.findViewById(R.id.iv_button).setOnClickListener(this);
    }

    /**
     * Can be called again while already showing to move the image: the margins are always applied,
     * but the view is added to the decor view only on the first call after a hide or close.
     */
    public synchronized void show(int topMargin, int leftMargin) {
        if (activity == null) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        rootView.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Left and top place the image at the caller's coordinates in pixels; right and bottom are
        // a fixed 5 px.
        params.setMargins(leftMargin, topMargin, 5, 5);
        imageView.setLayoutParams(params);
        // Without this guard a second show() would add a view that already has a parent, which
        // ViewGroup.addView rejects with an exception.
        if (!isShowing) {
            decorView.addView(rootView);
            rlRoot.setVisibility(View.VISIBLE);
        }
        isShowing = true;
        // swallow clicks and key events while the guide is shown
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Returning true marks every key event reaching the overlay as handled, so the view
        // beneath gets none while the guide is up.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;

            }
        });
    }

    /**
     * Detaches at once with no animation; the parent check lets hide() run safely when the view
     * was never shown or is already removed.
     */
    public void hide() {
        isShowing = false;
        rlRoot.setVisibility(View.GONE);
        if (rootView.getParent() == null) return;
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public void close() {
        // Moves the content from its place to one full height of itself upward on the Y axis, so
        // it slides off the top edge over 500 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleanup waits for the animation to end; if the view were removed first, the
                // slide would not be seen.
                isShowing = false;
                rlRoot.setVisibility(View.GONE);
                // Clears the finished animation so the next show() does not start with the content
                // still shifted off screen.
                rlRoot.clearAnimation();
                if (rootView.getParent() == null) return;
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(500);
        rlRoot.startAnimation(animation);
    }

    @Override
    public void onClick(View view) {
        // The close listener is called right after the animation starts, so it runs about 500 ms
        // before the overlay is actually removed.
        if (view.getId() == R.id.iv_button) {
            close();
            if (onClose != null) {
                onClose.onClose(view);
            }
        }
    }

    public void setOnCloseGuide(CloseGuide onClose) {
        this.onClose = onClose;
    }

    public interface CloseGuide {
        void onClose(View view);
    }
}
