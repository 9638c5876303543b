/*
 * Provides a four-tab bottom bar (home, category, cart, mine) built from an inflated layout. Each
 * tab has an icon and a label, and both are marked selected together. A click on a tab container
 * selects that pair and clears the previous one. It then posts event 333333 carrying the
 * container's id. Re-clicking the selected tab changes nothing and posts no event.
 */
package com.dradera.pgy.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.event.MyEvent;

public class BottomBar extends LinearLayout implements View.OnClickListener {

    View home_icon;
    View cate_icon;
    View cart_icon;
    View mine_icon;
    TextView home_tv;
    TextView cate_tv;
    TextView cart_tv;
    TextView mine_tv;

    /**
     * These hold the currently selected icon and label. Both are null until the first tab is
     * chosen.
     */
    View selIcon;
    TextView selTV;

    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottombar, this);
        initViews();
    }

    private void initViews() {
        home_icon = findViewById(R.id.view_bottombar_home_icon);
        cate_icon = findViewById(R.id.view_bottombar_cate_icon);
        cart_icon = findViewById(R.id.view_bottombar_cart_icon);
        mine_icon = findViewById(R.id.view_bottombar_mine_icon);
        home_tv = findViewById(R.id.view_bottombar_home_tv);
        cate_tv = findViewById(R.id.view_bottombar_cate_tv);
        cart_tv = findViewById(R.id.view_bottombar_cart_tv);
        mine_tv = findViewById(R.id.view_bottombar_mine_tv);
        // Clicks are taken on the whole tab containers, not on the icon or label views.
        findViewById(R.id.view_bottombar_home).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cate).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cart).setOnClickListener(this);
        findViewById(R.id.view_bottombar_mine).setOnClickListener(this);
    }

    /**
     * id must name one of the tab containers in this bar. The simulated click runs onClick, so the
     * default tab also posts its event.
     */
    public void setDefSelection(int id) {
        findViewById(id).performClick();
    }

    @Override
    public void onClick(View v) {
        // Each case posts only when refreshState reports a change, so listeners are told about a
        // tab once, not on every repeated tap.
        switch (v.getId()) {
            case R.id.view_bottombar_home:
                if (refreshState(home_icon, home_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_home);
                break;
            case R.id.view_bottombar_cate:
                if (refreshState(cate_icon, cate_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cate);
                break;
            case R.id.view_bottombar_cart:
                if (refreshState(cart_icon, cart_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cart);
                break;
            case R.id.view_bottombar_mine:
                if (refreshState(mine_icon, mine_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_mine);
                break;
        }
    }

    /**
     * Returns false when both views of the clicked tab are already selected. Otherwise it
     * deselects the old pair, stores and selects the new one, and returns true.
     */
    private boolean refreshState(View selIcon, TextView selTV) {
        if (selIcon.isSelected() && selTV.isSelected())
            return false;
        // On the first selection there is no previous pair, so nothing is cleared.
        if (this.selTV != null && this.selIcon != null) {
            this.selIcon.setSelected(false);
            this.selTV.setSelected(false);
        }
        this.selIcon = selIcon;
        this.selTV = selTV;
        this.selIcon.setSelected(true);
        this.selTV.setSelected(true);
        return true;
    }
}
