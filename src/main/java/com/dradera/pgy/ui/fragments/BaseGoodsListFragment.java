/*
 * Base for a goods list that shows the same data in two forms. Open shows full rows in a vertical
 * list; closed shows only images in a horizontal strip. Subclasses supply the binding for each
 * form and may override the two click hooks, while callers feed items with setData and toggle the
 * form with setOpen. Both calls work before the view exists, because the list and the flag are
 * kept in fields and applied once initView builds the adapter.
 */
package com.dradera.pgy.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品清单: 展开时是完整列表(bindViewHolder), 收起时是一排商品图(bindImg)
 */
public abstract class BaseGoodsListFragment extends BaseXFragment {
    private static final int TYPE_IMG = 0, TYPE_GOODS = 1;
    /**
     * Owned list: setData copies items into it, so later changes to the caller's list do not show
     * up.
     */
    private final List<Object> data = new ArrayList<>();
    /**
     * Starts open, so the first layout is the vertical full-row form.
     */
    private boolean isOpen = true;
    private RecyclerView goods_list_re;
    private GoodsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_goods_list;
    }

    @Override
    protected void initView() {
        super.initView();
        goods_list_re = findViewById(R.id.goods_list_re);
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // an enclosing scroll view.
        goods_list_re.setNestedScrollingEnabled(false);
        adapter = new GoodsAdapter();
        goods_list_re.setAdapter(adapter);
        upLayout();
    }

    public void setData(List<Object> list) {
        data.clear();
        data.addAll(list);
        // Before initView the adapter is null; the copied data is shown once the adapter is
        // created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 展开/收起
     */
    public void setOpen(boolean open) {
        isOpen = open;
        if (goods_list_re != null) {
            upLayout();
        }
    }

    private void upLayout() {
        // Each toggle installs a new layout manager. The full refresh makes every row ask for its
        // view type again, and that type now follows isOpen.
        goods_list_re.setLayoutManager(new LinearLayoutManager(getContext(), isOpen ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        adapter.notifyDataSetChanged();
    }

    public abstract void bindImg(ImageView img, Object obj);

    public abstract void bindViewHolder(GoodsViewHolder holder, Object obj);

    public void onItemClick(Object obj) {
    }

    public void onItemClickAdd(Object obj) {
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName, tvCompany, tvModel, tvDate, tvMoney, tvNum;
        public RecyclerView recyclerView;
        public LinearLayout ll_bc;
        public View ivBtnAdd;

        public GoodsViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvCompany = view.findViewById(R.id.tv_company);
            tvModel = view.findViewById(R.id.tv_model);
            tvDate = view.findViewById(R.id.tv_date);
            tvMoney = view.findViewById(R.id.tv_money);
            tvNum = view.findViewById(R.id.tv_num);
            recyclerView = view.findViewById(R.id.rv_gift);
            // The gift list inside each row gets its layout manager once, when the holder is
            // created.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            ll_bc = view.findViewById(R.id.ll_bc);
            ivBtnAdd = view.findViewById(R.id.iv_btn_add);
        }
    }

    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The view type depends only on isOpen, so all rows share one form at a time.
            return isOpen ? TYPE_GOODS : TYPE_IMG;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_IMG) {
                // Image rows need no fields of their own, so an empty anonymous holder wraps the
                // inflated view.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_base_goods_img, parent, false)) {
                };
            }
            return new GoodsViewHolder(inflater.inflate(R.layout.item_base_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object obj = data.get(position);
            if (holder instanceof GoodsViewHolder) {
                GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
                // The add button is hidden before the subclass binds, so it shows only if
                // bindViewHolder makes it visible. A recycled row never keeps an earlier row's
                // visibility.
                goodsHolder.ivBtnAdd.setVisibility(View.GONE);
                BaseGoodsListFragment.this.bindViewHolder(goodsHolder, obj);
                // Listeners are set again on each bind so they capture this row's item rather than
                // the one the holder showed before.
                goodsHolder.ivBtnAdd.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        onItemClickAdd(obj);
                    }
                });
            } else {
                bindImg(holder.itemView.findViewById(R.id.iv_icon), obj);
            }
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onItemClick(obj);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
