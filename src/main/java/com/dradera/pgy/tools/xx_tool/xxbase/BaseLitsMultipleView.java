/*
 * Builds a paged list screen: a RecyclerView inside a SmartRefreshLayout, with a full-size empty
 * overlay, a loading overlay and an optional bottom view, all looked up from the layout returned
 * by getLayoutId. Every constructor ends in listCreate, which takes the adapter and the look from
 * overridable hooks, then wires pull-to-refresh to refresh and load-more to the next page.
 * Subclasses fetch a page in httpRequestData and hand the result back through simpleRequestData,
 * which replaces or appends rows, turns load-more off at the last page and decides whether the
 * empty overlay shows. The page field is shared by the listeners, the refresh methods and
 * simpleRequestData.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;

import java.util.List;

public abstract class BaseLitsMultipleView extends BaseXViewGroup {

    private RecyclerView simple_list_re;
    /**
     * Set once in listCreate from setAdapter; the data, header, footer and empty-state methods
     * below all work through it.
     */
    private BaseQuickAdapter adapter;
    private SmartRefreshLayout simple_list_refresh;
    private ClassicsHeader simple_list_refresh_hander;
    private ClassicsFooter simple_list_refresh_footer;
    /**
     * Overlay from the layout, separate from emptyView; setIsEmpty shows it together with the
     * adapter's own empty view and hides it otherwise.
     */
    private View simple_list_empty;
    private View simple_list_loading;
    /**
     * 错误布局
     */
    private View emptyView;
    /**
     * 当前页
     */
    private int page = 0;
    /**
     * 底部操作按钮
     */
    private View butView;

    public BaseLitsMultipleView(Context context) {
        super(context);
        // listCreate runs inside the constructor, so the subclass hooks it calls (AdapterStart,
        // setAdapter, the colour and flag methods) execute before the subclass's own field
        // initializers have run.
        listCreate();
    }

    public BaseLitsMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listCreate();
    }

    public BaseLitsMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listCreate();
    }

    public BaseLitsMultipleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listCreate();
    }


    @Override
    protected int getLayoutId() {
        // listCreate finds its views by id in this layout, so a replacement layout needs
        // simple_list_empty, simple_list_loading, simple_list_refresh with its header and footer,
        // and simple_list_re.
        return R.layout.simple_view_multiple_list;
    }


    private void listCreate() {
        // Runs before any view is looked up, so a subclass can prepare whatever setAdapter will
        // use.
        AdapterStart();
        //绑定控件
        simple_list_empty = findViewById(R.id.simple_list_empty);
        simple_list_loading = findViewById(R.id.simple_list_loading);
        simple_list_refresh = findViewById(R.id.simple_list_refresh);
        simple_list_refresh_hander = findViewById(R.id.simple_list_refresh_hander);
        simple_list_refresh_footer = findViewById(R.id.simple_list_refresh_footer);

        // These take resolved colour values from the hooks, unlike setRefreshColor and
        // setfooterColor, which take resource ids.
        simple_list_refresh_hander.setAccentColor(setHeander_txt_color());
        simple_list_refresh_footer.setAccentColor(setfooter_txt_color());
        simple_list_refresh_hander.setPrimaryColor(setHeander_color());
        simple_list_refresh_footer.setPrimaryColor(setfooter_color());

        simple_list_re = findViewById(R.id.simple_list_re);
        // After the background, the next line casts the default item animator to
        // SimpleItemAnimator and turns off change animations, so rows are not cross-faded when
        // notified as changed.
        simple_list_re.setBackgroundColor(setLayout_bg());
        ((SimpleItemAnimator) simple_list_re.getItemAnimator()).setSupportsChangeAnimations(false);

        //绑定适配器
        if (setAdapter() != null) {
            // setAdapter is called twice, once for the null check and once here; only this second
            // result is stored and bound.
            adapter = setAdapter();
            simple_list_re.setAdapter(adapter);
            simple_list_re.setLayoutManager(setLayoutManager());
            // With isErr true (the default) the adapter gets the tap-to-reload view from
            // setEmptyView; setIsEmpty decides whether the adapter uses it.
            if (isErr()) {
                emptyView = setEmptyView();
                adapter.setEmptyView(emptyView);
            }
            adapter.bindToRecyclerView(simple_list_re);
        }
        // Unlike BaseLitsViewGroup, this list opts out of nested scrolling with its parent
        // containers.
        simple_list_re.setNestedScrollingEnabled(false);
        //设置是否滑动刷新
        simple_list_refresh.setEnableAutoLoadMore(isAutoLoadMore());//是否开放滑动到底部触发刷新
        simple_list_refresh.setEnableLoadMoreWhenContentNotFull(isALLLoadMore());//是否开放内容没满屏时可以刷新
        // Load-more starts off by default because isLoadMore returns false; simpleRequestData
        // turns it on for a non-final page only when isLoadMore is true.
        simple_list_refresh.setEnableLoadMore(isLoadMore());//初始化是否开放可以滑动刷新
        simple_list_refresh.setEnableRefresh(isRefresh());//初始化是否开放可以下拉刷新 默认关闭
        //设置刷新监听器
        simple_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 without showing the loading overlay.
                refresh();
            }
        });
        //设置加载监听器
        simple_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout r) {
                // page holds the last page reported by simpleRequestData, so after page 2 the next
                // load asks for 3. If that request never calls simpleRequestData, page keeps the
                // incremented value.
                page++;
                httpRequestData(page);
            }
        });
        // Starts with the overlay hidden and the adapter's empty view switched off, so nothing
        // empty shows before the first result.
        setIsEmpty(false);
        // This listener hook runs last, after the adapter is bound and the refresh listeners are
        // set.
        iniXListener();
    }



    /*************************************************************************************************************************
     const  执行开始

     *************************************************************************************************************************/

    /**
     * 初始化监听，子类按需实现
     */
    public void iniXListener() {


    }

    /**
     * 初始化适配器之前调用
     */
    public void AdapterStart() {

    }

    /**
     * 适配器
     *
     * @return
     */
    protected abstract BaseQuickAdapter setAdapter();

    /**
     * 请求数据
     *
     * @param page
     */
    protected abstract void httpRequestData(final int page);






    /*************************************************************************************************************************
     初始化数据
     *************************************************************************************************************************/

    /**
     * 处理数据－－－－－－》》》》》》》》》》》》》》
     * 所有数据 判断数据
     *
     * @param datas
     */
    public void simpleRequestData(final List datas, int page, int pageCount) {
        // Ends the loading overlay and any refresh or load-more animation first, so every result,
        // even a null one, stops the spinners.
        hideLoading();
        try {
            // Null data clears the rows and returns early without touching page, load-more or the
            // empty overlay.
            if (datas == null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                return;
            }
            // The caller's page replaces the local counter, so the next load-more asks for that
            // page plus one.
            this.page = page;
            // Page 1 or lower replaces every row through setNewData; later pages append.
            if (page <= 1) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            // The reported page reaching pageCount means this is the last page. For example, page 3 of
            // pageCount 3 turns load-more off and shows the bottom view.
            if (page >= pageCount) {
                simple_list_refresh.setEnableLoadMore(false);

                if (butView != null) {
                    // Removing every footer first keeps butView from being added twice when the
                    // last page is delivered again.
                    clearButView();
                    adapter.addFooterView(butView);
                }
            } else {
                // Load-more is switched on here only if isLoadMore allows it; otherwise it keeps
                // its current state.
                if (isLoadMore()) {
                    simple_list_refresh.setEnableLoadMore(true);
                }
                // A non-final page takes the bottom view away again, for example when a refresh
                // returns page 1 of 3 after the last page had been shown.
                if (butView != null && getFooterCount() != 0) {
                    clearButView();
                }
            }

            // The overlay shows only when there are no rows and no headers, so a list with a
            // header view but no data keeps its headers visible.
            if (ListUtils.isEmpty(adapter.getData()) && getHanderCount() == 0) {
                setIsEmpty(true);
            } else {
                setIsEmpty(false);
            }
        } catch (
                Exception e) {
            // Any exception while loading rows is only logged and the method returns normally.
            LogUtils.e("装载数据出现异常");
        }
    }

    /**
     * 添加头view
     */
    public void addTopView(View view) {
        adapter.addHeaderView(view);
    }

    public void clearTopView() {
        adapter.removeAllHeaderView();
    }

    /**
     * 底部条目添加一个view
     *
     * @param view
     */
    public void addButView(View view) {
        // Only stores the view; simpleRequestData attaches it as the sole footer when it sees the
        // last page.
        butView = view;
    }

    /**
     * 清除所有的更多view
     */
    public void clearButView() {
        // Removes every footer, not just butView.
        adapter.removeAllFooterView();
    }

    /**
     * 获取adapter headerLayout
     */
    public LinearLayout getBaseHanderView() {
        return adapter.getHeaderLayout();
    }

    public int getHanderCount() {
        return adapter.getHeaderLayoutCount();
    }

    /**
     * 获取adapter footerLayout
     */
    public LinearLayout getBaseFooterView() {
        return adapter.getFooterLayout();
    }

    public int getFooterCount() {
        return adapter.getFooterLayoutCount();
    }

    /**
     * 脚标 顶布局 布局流模式
     *
     * @param asFlow
     */
    public void setAsFlow(boolean asFlow) {
        //底布局
        adapter.setFooterViewAsFlow(asFlow);
        //顶布局
        adapter.setHeaderViewAsFlow(asFlow);
    }


    /*************************************************************************************************************************
     公共方法统一
     *************************************************************************************************************************/

    /**
     * 结束加载动画
     */
    public void hideLoading() {
        hideLoadingView();
        simple_list_refresh.finishLoadMore();
        simple_list_refresh.finishRefresh();
    }

    /**
     * 刷新动画
     */
    public void refreshLoading() {
        // Resets to page 1 and shows the loading overlay before requesting; the overlay stays
        // until simpleRequestData calls hideLoading.
        page = 0;
        page++;
        showLoadingView();//没有加载到true数据时界面显示
        httpRequestData(page);
    }

    /**
     * 刷新 不显示加载中动画
     */
    public void refresh() {
        page = 0;
        page++;
        httpRequestData(page);
    }

    /**
     * 刷新动画 只在没有数据是显示加载中动画
     */
    public void refreshNullLoading() {
        // Same reset as refresh, but the overlay appears only when the list has no rows, so a
        // refresh over existing data keeps the rows on screen.
        page = 0;
        page++;
        if (adapter.getData() == null || ListUtils.isEmpty(adapter.getData())) {
            showLoadingView();//没有加载到true数据时界面显示
        }
        httpRequestData(page);
    }

    /**
     * 获取适配器
     *
     * @return
     */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecy() {
        return simple_list_re;
    }

    /*************************************************************************************************************************
     set
     *************************************************************************************************************************/
    /*==================================设置是否开放网络刷新==================================*/
    //初始化没有数据，是否开放刷新
    protected boolean isErr() {
        // These flags are read in listCreate (isLoadMore also in simpleRequestData), so overriding
        // them sets behaviour at construction time.
        return true;
    }

    //是否开放下拉刷新
    protected boolean isRefresh() {
        return false;
    }

    //是否开放滑动到底部触发刷新
    protected boolean isAutoLoadMore() {
        return true;
    }

    //是否开放内容没布满的时候触发刷新
    protected boolean isALLLoadMore() {
        return false;
    }

    //初始化时是否开放滑动刷新
    protected boolean isLoadMore() {
        return false;
    }

    /*==================================初始化空view==================================*/
    protected View setEmptyView() {
        // Override to supply another empty view; the default inflates one that reloads on tap.
        return getEmpView();
    }

    private View getEmpView() {
        View view = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout simple_empty_lyout = view.findViewById(R.id.simple_empty_lyout);
        // Uses the same setEmpty_bg colour that setIsEmpty gives the overlay.
        simple_empty_lyout.setBackgroundColor(setEmpty_bg());

        //单击刷新
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A tap reloads page 1 with the loading overlay shown.
                refreshLoading();
            }
        });
        return view;
    }



    /*==================================初始化背景色==================================*/

    protected int setLoading_bg() {
        return getContext().getColor(R.color.C6);
    }

    protected int setEmpty_bg() {
        return getContext().getColor(R.color.C6);
    }

    protected int setLayout_bg() {
        return getContext().getColor(R.color.C6);
    }

    /*==================================设置下拉刷新颜色==================================*/
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    protected int setHeander_color() {
        return getContext().getColor(R.color.C6);
    }

    protected int setfooter_color() {
        return getContext().getColor(R.color.C6);
    }

    /*==================================设置空布局==================================*/
    public void setIsEmpty(boolean isEmpty) {
        // Showing the overlay also enables the adapter's empty view, so both empty states appear
        // together.
        if (isEmpty) {
            simple_list_empty.setVisibility(View.VISIBLE);
            simple_list_empty.setBackgroundColor(setEmpty_bg());
            adapter.isUseEmpty(true);
        } else {
            simple_list_empty.setVisibility(View.GONE);
            adapter.isUseEmpty(false);
        }
    }

    public RecyclerView getRecycler() {
        return simple_list_re;
    }


    //设置reView布局
    protected RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /*==================================动画==================================*/
    public void hideLoadingView() {
        // Visibility is checked first, so repeated calls change nothing.
        if (simple_list_loading.getVisibility() == View.VISIBLE) {
            simple_list_loading.setVisibility(View.GONE);
        }
    }

    public void showLoadingView() {
        if (simple_list_loading.getVisibility() != View.VISIBLE) {
            simple_list_loading.setVisibility(View.VISIBLE);
        }
    }

    public void setRefreshColor(int MainColorId, int AccentColorId) {
        // Takes colour resource ids and changes only the header; setfooterColor handles the
        // footer.
        simple_list_refresh_hander.setAccentColorId(AccentColorId);
        simple_list_refresh_hander.setPrimaryColorId(MainColorId);
    }

    public void setfooterColor(int MainColorId, int AccentColorId) {
        simple_list_refresh_footer.setAccentColorId(AccentColorId);
        simple_list_refresh_footer.setPrimaryColorId(MainColorId);
    }

}
