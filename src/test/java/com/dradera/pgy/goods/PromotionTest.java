package com.dradera.pgy.goods;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.module.columncx.PromotionActivity;
import com.dradera.pgy.module.hunt.HuntActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The promotion area from the home shortcut: its coupon dialog, the four tabs, search and the shortcut menu. */
public class PromotionTest extends GoodsTestBase {

    @Test
    public void tabsCouponsSearchAndMenu() {
        login(BUYER);
        MsgManger.getInstance().setShowPromotion(false); // a new run of the app: the coupons are asked once
        MainActivity m = start(MainActivity.class, null);
        idle();
        RecyclerView shortcuts = m.findViewById(R.id.view_rv_menu);
        row(shortcuts, 1).performClick(); // the default shortcuts: 普药, 促销专区, ...
        PromotionActivity a = follow(PromotionActivity.class);
        // the coupons the buyer may still claim (no. 3 is held already)
        assertRows((RecyclerView) popup(R.id.pcop_re), R.id.gdel_cop_text, "满100减10", "满300减30", "西药满200减20");
        popup(R.id.pcop_close).performClick();

        RecyclerView rv = list(a.findViewById(R.id.fragment_content));
        assertRows(rv, R.id.tv_name, "钙铁锌口服液"); // 换购
        assertEquals("换购", text(row(rv, 0), R.id.tv_price_hg_bt));
        TabLayout tabs = a.findViewById(R.id.prom_tab);
        tabs.getTabAt(3).select(); // 器械
        idle();
        assertRows(rv, R.id.tv_name, "医用外科口罩");
        tabs.getTabAt(1).select(); // 西药
        idle();
        assertRows(rv, R.id.tv_name, "阿莫西林胶囊", "左氧氟沙星片", "阿托伐他汀钙片", "硝苯地平缓释片", "蒙脱石散");

        tap(a.findViewById(R.id.iv_btn_hunt));
        next(HuntActivity.class);
        tap(a.findViewById(R.id.iv_btn_more));
        popup(R.id.sc_cart).performClick();
        assertEquals(2, next(MainActivity.class).getIntExtra("current", -1));
    }
}
