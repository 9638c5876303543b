/*
 * Gathers the home page's sections in one object: alert text, flash sale, selections, package
 * block, brands, coupons, other positions, banners and custom sections.
 */
package com.dradera.pgy.main.new_home.bean;

import com.dradera.pgy.bean.common.HomeItem;

import java.util.List;

public  class NewHomeItem {

    public String alert;

    /**
     * The field has the same name as its type.
     */
    public IndexFlashSale IndexFlashSale;
    public SelectionBean selection;

    public HomePackTitle pack;
    public List<Brand> brand;
    /**
     * Coupons are typed as HomeItem, the type HomeCoupAdapter binds, not as AppCoupon.
     */
    public List<HomeItem> appCoupon;
    public List<OtherPosition> otherPosition;
    public List<HomeBanner> banner;
    public List<DiyTitleBean> indexDiySecond;
}
