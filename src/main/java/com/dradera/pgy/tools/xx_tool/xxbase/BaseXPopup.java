/*
 * Popup base on BasePopupWindow that wraps subclass content in a shared frame and positions and
 * animates it by a type code: bottom sheet, centered, or right-side panel. Each constructor stores
 * the context, takes the context as the callback listener when it implements OnViewChangeListener,
 * and sets the shared layout. The two constructors taking extra objects hand them to iniCreateData
 * first. onViewCreated then sizes the frame by type, inflates getLayoutId into it, sets gravity,
 * and calls initCreate, initView, initListener and initData in order. Helpers set width as a
 * screen fraction, keyboard adaptation, a transparent background, and whether outside taps and
 * back presses dismiss.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.tools.xx_tool.OnAppListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

abstract public class BaseXPopup extends BasePopupWindow {
    public Context context;
    private FrameLayout simple_xlayout;
    /**
     * Type codes. Any other value, including 0 from the constructors without a type, gets no size
     * change, no gravity and no slide animation.
     */
    public static final int BASE_POP_BUTTOM = 1;
    public static final int BASE_POP_CENTER = 2;
    public static final int BASE_POP_RIGHT = 3;
    private int type;

    public BaseXPopup(Context context) {
        super(context);
        this.context = context;
        //listener
        if (context instanceof OnAppListener.OnViewChangeListener)
            listener = (OnAppListener.OnViewChangeListener) context;
        // No type is given here, so type stays 0.
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, int type) {
        super(context);
        this.context = context;
        //listener
        if (context instanceof OnAppListener.OnViewChangeListener)
            listener = (OnAppListener.OnViewChangeListener) context;
        // type is assigned before setContentView so the type checks in onViewCreated can read it.
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, int type, Object... obj) {
        super(context);
        this.context = context;
        // iniCreateData runs inside this constructor, before subclass field initializers. A
        // subclass field with an initializer would therefore overwrite what iniCreateData stored
        // in it.
        iniCreateData(obj);
        //listener
        if (context instanceof OnAppListener.OnViewChangeListener)
            listener = (OnAppListener.OnViewChangeListener) context;
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, Object... obj) {
        super(context);
        this.context = context;
        iniCreateData(obj);
        //listener
        if (context instanceof OnAppListener.OnViewChangeListener)
            listener = (OnAppListener.OnViewChangeListener) context;
        setContentView(R.layout.simple_xpop);
    }

    public void iniCreateData(Object... obj) {
    }

    @Override
    public void onViewCreated(View view) {
        simple_xlayout = findViewById(R.id.simple_xlayout);
        switch (type) {
            case BASE_POP_BUTTOM:
                // Bottom and center both span the full width and wrap their height; right spans
                // the full height and wraps its width.
                simple_xlayout.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            case BASE_POP_CENTER:
                simple_xlayout.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            case BASE_POP_RIGHT:
                simple_xlayout.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;
        }
        if (getLayoutId() == -1)
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        // Inflates with simple_xlayout as the parent, so the content is attached there and keeps
        // its root layout_* attributes.
        View.inflate(getContext(), getLayoutId(), simple_xlayout);
        // Gravity follows the same type code as the frame size, so a bottom sheet sits at the
        // bottom edge.
        if (type == BASE_POP_BUTTOM)
            setPopupGravity(Gravity.BOTTOM);
        if (type == BASE_POP_CENTER)
            setPopupGravity(Gravity.CENTER);
        if (type == BASE_POP_RIGHT)
            setPopupGravity(Gravity.RIGHT);
        initCreate();
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initCreate() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Bottom sheets slide up from the bottom edge into place and right panels slide in from
        // the right. Center and untyped popups get null, so no translation is built for them.
        if (type == BASE_POP_BUTTOM) {
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig().from(Direction.BOTTOM).to(Direction.IDLE))
                    .toShow();
        } else if (type == BASE_POP_RIGHT) {
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig().from(Direction.RIGHT).to(Direction.IDLE))
                    .toShow();
        } else {
            return null;
        }
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: the popup slides back out toward the edge it came from.
        if (type == BASE_POP_BUTTOM) {
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig().from(Direction.IDLE).to(Direction.BOTTOM))
                    .toDismiss();
        } else if (type == BASE_POP_RIGHT) {
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig().from(Direction.IDLE).to(Direction.RIGHT))
                    .toDismiss();
        } else {
            return null;
        }
    }


    private OnAppListener.OnViewChangeListener listener;

    //自定义listener
    public OnAppListener.OnViewChangeListener getListener() {
        // Never returns null. Without a listener a fresh no-op is made on each call, so callers
        // can invoke onCallback unconditionally.
        return listener == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... obj) {

            }
        } : listener;
    }

    /**
     * Replaces the listener taken from the context in the constructor; passing null makes
     * getListener fall back to the no-op.
     */
    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.listener = listener;
    }


    public void setWidthSize(View view, double size) {
        // Width is a fraction of the default display width in pixels: on a 1080 px display, size
        // 0.75 gives (int) 810.0 = 810. The view must already have layout params, or para is null.
        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.width = (int) (width * size);
        view.setLayoutParams(para);
    }

    //设置键盘
    public void setKeyBoard(View view) {
        // Keyboard adaptation aligned to the given view, with the alignment animated.
        setKeyboardAdaptive(true);
        setKeyboardAdaptionMode(view, FLAG_KEYBOARD_ALIGN_TO_VIEW | FLAG_KEYBOARD_ANIMATE_ALIGN);
    }

    //设置键盘
    public void setKeyBoard() {
        // Same as above, but aligned to the popup root instead of a view.
        setKeyboardAdaptive(true);
        setKeyboardAdaptionMode(FLAG_KEYBOARD_ALIGN_TO_ROOT | FLAG_KEYBOARD_ANIMATE_ALIGN);
    }

    //设置键盘
    public void setKeyBoardOver(View view) {
        setKeyboardAdaptive(true);
        // View-aligned keyboard adaptation that uses the IGNORE_OVER flag in place of animated
        // alignment.
        setKeyboardAdaptionMode(view, FLAG_KEYBOARD_ALIGN_TO_VIEW | FLAG_KEYBOARD_IGNORE_OVER);
    }

    //静止背景
    public void clearBackground() {
        setBlurBackgroundEnable(false);
        // Color 0 is fully transparent in ARGB.
        setBackgroundColor(0);
    }

    /**
     * True by default, so the back press uses the superclass handling until setAutoHide(false) is
     * called.
     */
    private boolean isDimss = true;

    //静默后退
    public void setAutoHide(boolean autoHide) {
        isDimss = autoHide;
        // One flag drives both outside-tap dismissal and, through onBackPressed, back-key
        // handling.
        setOutSideDismiss(autoHide);
    }

    @Override
    public boolean onBackPressed() {
        if(!isDimss){
            // With auto-hide off, the back press is passed to the host activity and the
            // superclass's back handling is skipped.
            getContext().onBackPressed();
            return false;
        }
        return super.onBackPressed();
    }

    public void show() {
        showPopupWindow();
    }

    public void hide() {
        dismiss();
    }
}
