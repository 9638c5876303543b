/*
 * A category node that nests further CateItem objects through subList, so one type stands for
 * every level of the tree.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 分类（三级）
 */
public class CateItem implements Serializable {
    private int id;
    private String categoryName;
    private String icon;
    private int count;
    /**
     * Child categories, of the same type; code that walks the tree should treat a null list as
     * having no children.
     */
    private List<CateItem> subList;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public List<CateItem> getSubList() {
        return subList;
    }
}
