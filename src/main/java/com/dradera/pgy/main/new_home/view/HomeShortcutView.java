/*
 * Shows a four-column grid of shortcut entries. The list is read once from the home cache, or from
 * built-in defaults when no cache wrapper exists. iniView loads the list and hands it to the
 * adapter, and iniClick maps each tapped entry's target id to a screen. Nothing here refreshes the
 * list after iniView, so the shortcuts stay as loaded for the life of the view.
 */
package com.dradera.pgy.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.plug.CacheData;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.ShortBean;
import com.dradera.pgy.dao.cache.HomeCahe;
import com.dradera.pgy.main.new_home.adapter.HomeShortAdapter;
import com.dradera.pgy.module.Join.JoinActivity;
import com.dradera.pgy.module.activits.ExplosiveGoldActivity;
import com.dradera.pgy.module.columnbrand.BrandAreaActivity;
import com.dradera.pgy.module.columnclinic.ClinicAreaActivity;
import com.dradera.pgy.module.columncx.PromotionActivity;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.tools.WordsTools;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseHzViewGroup;
import com.dradera.pgy.web.PointsShopWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeShortcutView extends BaseHzViewGroup {

    private RecyclerView rvMenu;

    private HomeShortAdapter adapter;
    private List<ShortBean> shorts;

    @Override
    public void iniView() {
        super.iniView();
        rvMenu = findViewBy(R.id.view_rv_menu);
        // The list is loaded before the adapter is created, and iniClick reads both, so iniView
        // must run before iniClick.
        shorts = loadCacheData();
        adapter = new HomeShortAdapter(shorts);
        rvMenu.setAdapter(adapter);
        // Four columns mean that, for example, eight shortcuts fill two rows.
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With nested scrolling off, scroll gestures on the grid are not passed as nested scrolls
        // to the page's scrolling parent.
        rvMenu.setNestedScrollingEnabled(false);
    }

    public HomeShortcutView(Context context) {
        super(context);
    }

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }

    @Override
    public void iniClick() {
        super.iniClick();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read from shorts, the same list the adapter displays, so the
                // position matches the tapped cell.
                switch (shorts.get(position).getTargetId()) {
                    case 1:
                        // Several ids open the same product-list screen, each with its own title
                        // and a keyword set taken from WordsTools.
                        GoodListActivity.start(getContext(), "普药", WordsTools.getpuyao());
                        break;
                    case 2:
                        GoodListActivity.start(getContext(), "精品专区", WordsTools.getjngping());
                        break;
                    case 3:
                        //诊所
                        ClinicAreaActivity.start(getContext());
                        break;
                    case 4:
                        GoodListActivity.start(getContext(), "中药专区", WordsTools.getzhongyao());
                        break;
                    case 5:
                        BrandAreaActivity.start(getContext());
                        break;

                    case 8:
                        GoodListActivity.start(getContext(), "VIP专区", WordsTools.getVip());
                        break;
                    case 11:
                        ExplosiveGoldActivity.start(getContext());
                        break;
                    case 13:
                        GoodListActivity.start(getContext(), "保健品专区", WordsTools.getGNCArea());
                        break;
                    case 14:
                        JoinActivity.start(getContext());
                        break;
                    case 15:
                        PromotionActivity.start(getContext());
                        break;
                    case 16:
                        // Opens the points mall web screen at a fixed address, independent of the
                        // tapped entry's other fields.
                        PointsShopWebActivity.start(getContext(), "http://www.points-shop.example:10001/#/pointsMall");
                        break;
                    case 17:
                        GoodListActivity.start(getContext(), "器械专区", WordsTools.getqixie());
                        break;
                    // Ids without a case, such as 6, 7, 9, 10, 12 or any value above 17, are
                    // ignored and the tap does nothing.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Copies the entries into a fresh ArrayList, so the adapter and the click handler work on
     * their own list rather than the list inside the cache object.
     */
    private List<ShortBean> loadCacheData(){
        List<ShortBean> shortcuts = new ArrayList<>();
        CacheData<List<ShortBean>> cacheData = HomeCahe.getShortCut();
        // A null cache wrapper falls back to the defaults; a wrapper that is present has its data
        // used as it is, even when that data is empty.
        if (cacheData != null) {
            shortcuts.addAll(cacheData.getData());
        } else {
            shortcuts.addAll(HomeCahe.getDefaultShortCut());
        }
        return shortcuts;
    }
}
