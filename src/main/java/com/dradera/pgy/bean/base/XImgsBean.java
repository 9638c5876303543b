/*
 * One item of a multi-image list. The boolean constructor sets only type and leaves imgPath null.
 */
package com.dradera.pgy.bean.base;

/**
 * 多图添加缓存
 */
public class XImgsBean {

    public String imgPath;
    public boolean type = false;
    public boolean isShowClear = true; // 是否显示叉叉
    public boolean isClear = true; // 是否删除前清除

    public XImgsBean() {}

    public XImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public XImgsBean(boolean type) {
        this.type = type;
    }
}
