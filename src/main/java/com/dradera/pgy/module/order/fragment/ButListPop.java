/*
 * Shows a bottom popup with a list of string labels and an extra clear button. It reports the
 * user's choice through the listener from getListener(). iniCreateData takes the label list and an
 * optional pre-selected label, initCreate builds a ButListAdapter over them, initView attaches it,
 * and initListener wires the clicks. Tapping a row sends action 12122 with the label and its
 * position, then hides. Tapping the clear button hides, then sends action 12123 with no arguments.
 */
package com.dradera.pgy.module.order.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.pgy.R;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class ButListPop extends BaseXPopup {
    private RecyclerView hc_re;
    private TextView hc_clear;

    private List<String> stringList;
    private String text = "";
    private ButListAdapter adapter;

    public ButListPop(Context context, Object... params) {
        super(context, BaseXPopup.BASE_POP_BUTTOM, params);
    }

    @Override
    public void iniCreateData(Object... params) {
        super.iniCreateData(params);
        // params[0] must be the label list. params[1] is read as the selected label only when
        // exactly two params are passed, so a caller passing just a list gets an empty selection.
        stringList = (List<String>) params[0];
        if (Tools.getLength(params) == 2) {
            text = (String) params[1];
        } else {
            text = "";
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // A null or empty list is swapped for a new empty list, so the adapter and the click
        // handler always share one non-null list.
        if (ListUtils.isEmpty(stringList)) {
            stringList = new ArrayList<>();
        }
        adapter = new ButListAdapter(stringList);
        // The selected text is set here so the adapter's convert has something to compare against
        // before the first bind.
        adapter.setText(text);
    }

    @Override
    protected void initView() {
        super.initView();
        hc_re = findViewById(R.id.hc_re);
        hc_clear = findViewById(R.id.hc_clear);
        hc_re.setAdapter(adapter);
        hc_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight moves to the tapped label before the popup closes.
                ButListPop.this.adapter.setText(stringList.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();
                // The callback's params are the label and then the position. Listeners read the
                // position as params[1] to find the matching item.
                getListener().onCallback(12122, stringList.get(position), position);
                hide();
            }
        });
        hc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Unlike a row click, the popup hides before the listener runs.
                hide();
                getListener().onCallback(12123);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_hcenter_but;
    }
}
