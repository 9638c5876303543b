/*
 * Bottom popup that lists strings. Tapping a row closes the popup and reports the fixed code
 * 12121, the row text and its index to the listener. The list may be set before or after the
 * popup's views exist.
 */
package com.dradera.pgy.ui.activits.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部文字列表弹窗：点第 i 行回调 onCallback(12121, 文字, i) 并关闭
 */
public class XXListPopup extends BaseXPopup {
    // 不写初始值：视图可能在父类构造里就已创建
    private RecyclerView xx_list_re;
    /**
     * Created in initCreate and null before that, which is why setStringList checks it.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private List<String> stringList;

    public XXListPopup(Context context) {
        super(context, BASE_POP_BUTTOM);
    }

    /**
     * Copies the arguments into a mutable list and pushes it to the adapter only when one already
     * exists; otherwise initCreate picks it up. Returns this for chaining.
     */
    public XXListPopup setStringList(String... strings) {
        stringList = new ArrayList<>(Arrays.asList(strings));
        if (adapter != null)
            adapter.setNewData(stringList);
        return this;
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // When stringList is set, the adapter shares that same list, so click positions match
        // stringList.get. With no list yet, the adapter starts empty.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_xx_list, stringList == null ? new ArrayList<>() : stringList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        xx_list_re = findViewById(R.id.xx_list_re);
        xx_list_re.setLayoutManager(new LinearLayoutManager(getContext()));
        xx_list_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The popup is hidden before the callback runs.
                hide();
                getListener().onCallback(12121, stringList.get(position), position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_xx_list;
    }
}
