package com.dradera.pgy.module.place.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GiftList;
import com.dradera.pgy.bean.common.PlaceGift;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice popup for one PlaceGift. It sets the select flags on a copy of that gift's
 * GiftList objects and puts the copy into the PlaceGift only on confirm, so the caller reads the
 * confirmed choice back from its PlaceGift.
 */
public class SureGiftPop extends BaseXPopup {
    private ImageView pop_gift_clear;
    private TextView pop_gift_title;
    private TextView pop_gift_ok;
    private RecyclerView pop_gift_re;

    private SurePopAdapter adapter;

    private List<GiftList> beanList;

    private PlaceGift placeGift;


    public SureGiftPop(Context context, Object... data) {
        super(context, BaseXPopup.BASE_POP_CENTER, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        try {
            // data[0] must be a PlaceGift. No argument or another type throws here, and the popup
            // hides itself.
            placeGift = (PlaceGift) data[0];
            beanList = ListUtils.deepCopy(placeGift.gift);
        } catch (Exception e) {
            hide();
        }

    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // A null or empty gift list is replaced by a new empty list so the adapter always gets
        // one. Like the copy, it becomes placeGift.gift only on confirm.
        if (ListUtils.isEmpty(beanList)) {
            beanList = new ArrayList<>();
        }
        adapter = new SurePopAdapter(beanList);

    }

    @Override
    protected void initView() {
        super.initView();
        pop_gift_clear = findViewById(R.id.pop_gift_clear);
        pop_gift_title = findViewById(R.id.pop_gift_title);
        pop_gift_ok = findViewById(R.id.pop_gift_ok);
        pop_gift_title.setText(placeGift.name);
        pop_gift_re = findViewById(R.id.pop_gift_re);

        pop_gift_re.setAdapter(adapter);
        pop_gift_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gift;
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Tapping the gift that is already selected does nothing and causes no redraw.
                if (beanList.get(i).select == 1) {
                    return;
                }
                // single choice: clear all, then mark the tapped gift
                for (int j = 0; j < beanList.size(); j++) {
                    beanList.get(j).select = 0;
                }
                beanList.get(i).select = 1;

                SureGiftPop.this.adapter.notifyDataSetChanged();
            }
        });
        pop_gift_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The chosen copy becomes the gift's list, and code 100 carries it. The callback
                // runs before the popup hides.
                placeGift.gift = beanList;
                getListener().onCallback(100, beanList);
                hide();
            }
        });
        pop_gift_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }
}
