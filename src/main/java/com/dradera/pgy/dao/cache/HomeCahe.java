/*
 * Builds the home page's fixed shortcut entries in memory. Each call to getDefaultShortCut returns
 * a new list of eight ShortBean items, so a caller may change its list without affecting later
 * calls.
 */
package com.dradera.pgy.dao.cache;

import com.enjoy.xbase.plug.CacheData;
import com.dradera.pgy.bean.common.ShortBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCahe
{
    public static CacheData<List<ShortBean>> getShortCut()
    {
      return null;
    }

    /**
     * Entries come back in the order they are added, with targets 1, 15, 4, 13, 3, 17, 16 and 2.
     * Each icon is a "res:" string whose name ends in the same number as the item's targetId, and
     * every item uses type 0.
     */
    public static List<ShortBean> getDefaultShortCut()
    {
        List<ShortBean> shortBeanList = new ArrayList<>();
        // When adding or reordering shortcuts, keep the icon suffix and the targetId in step,
        // because nothing here checks that they match.
        ShortBean shortBean0 = new ShortBean();
        shortBean0.setIcon("res:icon_cate_1");
        shortBean0.setTitle("普药");
        shortBean0.setType(0);
        shortBean0.setTargetId(1);
        shortBeanList.add(shortBean0);

        ShortBean shortBean1 = new ShortBean();
        shortBean1.setIcon("res:icon_cate_15");
        shortBean1.setTitle("促销专区");
        shortBean1.setType(0);
        shortBean1.setTargetId(15);
        shortBeanList.add(shortBean1);

        ShortBean shortBean2 = new ShortBean();
        shortBean2.setIcon("res:icon_cate_4");
        shortBean2.setTitle("中药专区");
        shortBean2.setType(0);
        shortBean2.setTargetId(4);
        shortBeanList.add(shortBean2);


        ShortBean shortBean3 = new ShortBean();
        shortBean3.setIcon("res:icon_cate_13");
        shortBean3.setTitle("保健品专区");
        shortBean3.setType(0);
        shortBean3.setTargetId(13);
        shortBeanList.add(shortBean3);


        ShortBean shortBean4 = new ShortBean();
        shortBean4.setIcon("res:icon_cate_3");
        shortBean4.setTitle("诊所专区");
        shortBean4.setType(0);
        shortBean4.setTargetId(3);
        shortBeanList.add(shortBean4);


        ShortBean shortBean5 = new ShortBean();
        shortBean5.setIcon("res:icon_cate_17");
        shortBean5.setTitle("器械专区");
        shortBean5.setType(0);
        shortBean5.setTargetId(17);
        shortBeanList.add(shortBean5);

        ShortBean shortBean6 = new ShortBean();
        shortBean6.setIcon("res:icon_cate_16");
        shortBean6.setTitle("积分商城");
        shortBean6.setType(0);
        shortBean6.setTargetId(16);
        shortBeanList.add(shortBean6);

        ShortBean shortBean7 = new ShortBean();
        shortBean7.setIcon("res:icon_cate_2");
        shortBean7.setTitle("精品专区");
        shortBean7.setType(0);
        shortBean7.setTargetId(2);
        shortBeanList.add(shortBean7);
        return shortBeanList;
    }
}
