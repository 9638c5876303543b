/*
 * A mutable search filter with public fields that turns into a query string through toString. The
 * string filters start out empty, and the numeric ones start at their "no limit" values, so a new
 * instance describes an unfiltered search.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 商品搜索条件; 数值 0 (分类为 -1) 表示不限
 */
public class GoodsWords implements Serializable {

    public int columnType;//栏目
    public int searchType;//搜索类型
    public String keyWords = "";//搜索关键词
    public int sortType;//排序类型
    public int sortOrder;//排序顺序
    public String brandId = "";//品牌Id
    public String manufacturer = "";//厂家
    public int preferential;//优惠
    public String specification = "";//规格
    public String dosageForm = "";//剂型
    public int containEphedra;//是否含麻黄
    public int pharmaCategoryId = -1;//分类Id
    /**
     * The category name is not written by toString; only pharmaCategoryId goes into the query.
     */
    public String cateName;//分类名称
    public int specialSale;//特殊销售
    public int label;//标签
    public int chineseHerb;//是否中药
    public int categoryLabel;//分组ID
    public int customizedLabel;//自定义标签
    public int clinicCategoryId;//诊所分类

    private String oldString;

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    @Override
    public String toString() {
        // Values are joined as they are, with no encoding, and a null string field comes out as
        // the text null. A fresh instance gives columnType=0&searchType=0&keyWords=&... with
        // pharmaCategoryId=-1, and every other number set to 0.
        return "columnType=" + columnType + "&searchType=" + searchType + "&keyWords=" + keyWords
                + "&sortType=" + sortType + "&sortOrder=" + sortOrder + "&brandId=" + brandId
                + "&manufacturer=" + manufacturer + "&preferential=" + preferential
                + "&specification=" + specification + "&dosageForm=" + dosageForm
                + "&containEphedra=" + containEphedra + "&pharmaCategoryId=" + pharmaCategoryId
                + "&specialSale=" + specialSale + "&label=" + label + "&chineseHerb=" + chineseHerb
                + "&categoryLabel=" + categoryLabel + "&customizedLabel=" + customizedLabel
                + "&clinicCategoryId=" + clinicCategoryId;
    }
}
