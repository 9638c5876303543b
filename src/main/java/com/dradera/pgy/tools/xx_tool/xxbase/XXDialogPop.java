/*
 * Centered confirm dialog built on BaseXPopup, with a title, a message, a cancel button and an ok
 * button. initView binds the views and sets the card to 75% of the screen width. initListener
 * makes each button report POPNO or POPOK through getListener and then dismiss. The setDialog and
 * setDialogOkt overloads fill in texts; the shorter forms hide the title, the cancel button and
 * their dividers, and some overloads replace the button handlers with per-call listeners. The
 * setters dereference views bound in initView, so they only work once onViewCreated has run.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.OnAppListener;

public class XXDialogPop extends BaseXPopup {
    private TextView simple_dlg_title;
    private TextView simple_dlg_context;
    private LinearLayout simple_dlg_lyout;
    private TextView simple_dlg_no, simple_dlg_ok;
    private View simple_dlg_title_line, simple_dlg_but_line;
    /**
     * Result codes passed as the type argument of onCallback, for cancel and ok; listeners compare
     * against these.
     */
    public static final int POPNO = 546;
    public static final int POPOK = 273;

    public XXDialogPop(Context context) {
        // Center type: a full-width, wrap-height frame with centered gravity and no slide
        // animation.
        super(context, BaseXPopup.BASE_POP_CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_dialog_pop;
    }

    @Override
    protected void initView() {
        super.initView();
        simple_dlg_title_line = findViewById(R.id.simple_dlg_title_line);
        simple_dlg_but_line = findViewById(R.id.simple_dlg_but_line);
        simple_dlg_title = findViewById(R.id.simple_dlg_title);
        simple_dlg_context = findViewById(R.id.simple_dlg_context);
        simple_dlg_lyout = findViewById(R.id.simple_dlg_lyout);
        // The cancel button's id is simple_dlg_clear.
        simple_dlg_no = findViewById(R.id.simple_dlg_clear);
        simple_dlg_ok = findViewById(R.id.simple_dlg_ok);

        // 0.75 of the display width; for example, a 720 px display gives a 540 px card.
        setWidthSize(simple_dlg_lyout, 0.75);
    }

    @Override
    protected void initListener() {
        super.initListener();
        simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Default handler: the listener comes from the context or setOnViewChangeListener,
                // or is a no-op. The dialog closes after the callback.
                getListener().onCallback(POPOK);
                hide();
            }
        });
         simple_dlg_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getListener().onCallback(POPNO);
                hide();
            }
        });
    }

    /**
     * Only changes texts; visibility and handlers stay as they are. It returns void, so it can't
     * be chained.
     */
    public void setDialog(String title, String message, String no, String ok) {
        this.simple_dlg_title.setText(title);
        this.simple_dlg_context.setText(message);
        this.simple_dlg_no.setText(no);
        this.simple_dlg_ok.setText(ok);
    }

    public XXDialogPop setDialog(String title, String message, String no, String ok, OnAppListener.OnViewChangeListener noListener, OnAppListener.OnViewChangeListener okListener) {
        this.simple_dlg_title.setText(title);
        this.simple_dlg_context.setText(message);
        this.simple_dlg_no.setText(no);
        this.simple_dlg_ok.setText(ok);
        // Replaces the default handlers, so these listeners receive the codes instead of
        // getListener(). Both must be non-null, since they are called on tap.
        this.simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                okListener.onCallback(POPOK);
                hide();
            }
        });
         simple_dlg_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                noListener.onCallback(POPNO);
                hide();
            }
        });
        return this;
    }

    /**
     * Only title and message change; buttons keep their current text and handlers.
     */
    public XXDialogPop setDialog(String title, String message) {
        this.simple_dlg_title.setText(title);
        this.simple_dlg_context.setText(message);
        return this;
    }

    public XXDialogPop setDialogOkt(String message, String ok) {
        this.simple_dlg_context.setText(message);
        this.simple_dlg_ok.setText(ok);
        // One-button form: hides the title, its divider, the cancel button and the button divider.
        // No overload here makes them visible again.
        this.simple_dlg_title.setVisibility(View.GONE);
        this.simple_dlg_title_line.setVisibility(View.GONE);
        this.simple_dlg_no.setVisibility(View.GONE);
        this.simple_dlg_but_line.setVisibility(View.GONE);
        return this;
    }

    public XXDialogPop setDialog(String message) {
        // Same as setDialogOkt but leaves the ok text unchanged.
        this.simple_dlg_context.setText(message);
        this.simple_dlg_title.setVisibility(View.GONE);
        this.simple_dlg_title_line.setVisibility(View.GONE);
        this.simple_dlg_no.setVisibility(View.GONE);
        this.simple_dlg_but_line.setVisibility(View.GONE);
        return this;
    }

    public XXDialogPop setDialog(String message, String ok, OnAppListener.OnViewChangeListener okListener) {
        this.simple_dlg_context.setText(message);
        this.simple_dlg_title.setVisibility(View.GONE);
        this.simple_dlg_title_line.setVisibility(View.GONE);
        this.simple_dlg_no.setVisibility(View.GONE);
        this.simple_dlg_but_line.setVisibility(View.GONE);
        this.simple_dlg_ok.setText(ok);
        // okListener replaces the default ok handler and must be non-null.
        this.simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                okListener.onCallback(POPOK);
                hide();
            }
        });
        return this;
    }

    public XXDialogPop setDialog(String message, OnAppListener.OnViewChangeListener noListener, OnAppListener.OnViewChangeListener okListener) {
        this.simple_dlg_context.setText(message);
        // Hides the title and the cancel button, then installs new handlers on both buttons.
        this.simple_dlg_title.setVisibility(View.GONE);
        this.simple_dlg_title_line.setVisibility(View.GONE);
        this.simple_dlg_no.setVisibility(View.GONE);
        this.simple_dlg_but_line.setVisibility(View.GONE);

        this.simple_dlg_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                noListener.onCallback(POPNO);
                hide();
            }
        });
        this.simple_dlg_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                okListener.onCallback(POPOK);
                hide();
            }
        });
        return this;
    }

    public XXDialogPop setDialog(String title, String message, String ok) {
        this.simple_dlg_title.setText(title);
        this.simple_dlg_context.setText(message);
        this.simple_dlg_ok.setText(ok);
        // Keeps the title but hides the cancel button and its divider; ok keeps its current
        // handler.
        this.simple_dlg_no.setVisibility(View.GONE);
        this.simple_dlg_but_line.setVisibility(View.GONE);
        return this;
    }

}
