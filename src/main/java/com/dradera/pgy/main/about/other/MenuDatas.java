/*
 * Builds the fixed item lists shown on the about screen. getMenus returns the same six entries
 * whether or not a MyAssetsBean is passed. getAssetsItem returns three entries whose values are
 * masked with "****" when the bean is null and filled from the bean otherwise. getQtMenus returns
 * five entries and takes no input. Every call creates and returns a new ArrayList, so callers may
 * change the list freely.
 */
package com.dradera.pgy.main.about.other;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.MyAssetsBean;
import com.dradera.pgy.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class MenuDatas {

    public static List<MenuItem> getMenus(MyAssetsBean assetsBean) {
        List<MenuItem> menuItems = new ArrayList<>();
        if (assetsBean == null) {
            menuItems.add(new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏"));
            menuItems.add(new MenuItem(1, R.drawable.icon_about_menu_2, "常购清单"));
            menuItems.add(new MenuItem(2, R.drawable.icon_about_menu_3, "积分管理"));
            menuItems.add(new MenuItem(3, R.drawable.icon_about_menu_4, "积分订单"));
            menuItems.add(new MenuItem(4, R.drawable.icon_about_menu_5, "我的求购"));
            // Id 12 follows id 4, so ids are not list positions. Anything that reacts to a menu
            // entry must go by its id, not its index.
            menuItems.add(new MenuItem(12, R.drawable.icon_about_menu_13, "我的资质"));

        } else {
            menuItems.add(new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏"));
            menuItems.add(new MenuItem(1, R.drawable.icon_about_menu_2, "常购清单"));
            menuItems.add(new MenuItem(2, R.drawable.icon_about_menu_3, "积分管理"));
            menuItems.add(new MenuItem(3, R.drawable.icon_about_menu_4, "积分订单"));
            menuItems.add(new MenuItem(4, R.drawable.icon_about_menu_5, "我的求购"));
            menuItems.add(new MenuItem(12, R.drawable.icon_about_menu_13, "我的资质"));
            // The result of getType() is not used, so this branch returns exactly the same list as
            // the null branch.
            assetsBean.getType();
        }

        return menuItems;
    }


    public static List<AssetsItem> getAssetsItem(MyAssetsBean assetsBean) {
        List<AssetsItem> assetsItems = new ArrayList<>();
        // Ids and order are the same in both branches, so swapping from masked to real values
        // changes only the text and not which rows appear.
        if (assetsBean == null) {
            assetsItems.add(new AssetsItem(0, "余额", "****"));
            assetsItems.add(new AssetsItem(2, "可兑换积分", "****"));
            assetsItems.add(new AssetsItem(8, "优惠券", "****"));
        } else {
            // The balance is formatted by BankTools.showMoney. Points and coupon count are turned
            // into text by string concatenation, so a count of 15 becomes "15".
            assetsItems.add(new AssetsItem(0, "余额", BankTools.showMoney(assetsBean.getBalance())));
            assetsItems.add(new AssetsItem(2, "可兑换积分", assetsBean.getMemberPoints() + ""));
            assetsItems.add(new AssetsItem(8, "优惠券", assetsBean.getUserCoupon() + ""));
        }

        return assetsItems;
    }


    /**
     * The ids here run 0 to 4 and match each entry's position in the list.
     */
    public static List<MenuItem> getQtMenus() {
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(0, R.drawable.icon_about_kf, "专属客服"));
        menuItems.add(new MenuItem(1, R.drawable.icon_about_menu_6, "切换会员"));
        menuItems.add(new MenuItem(2, R.drawable.icon_about_menu_7, "帮助中心"));
        menuItems.add(new MenuItem(3, R.drawable.icon_about_menu_14, "反馈"));
        menuItems.add(new MenuItem(4, R.drawable.icon_about_setting, "设置"));
        return menuItems;
    }
}
