/*
 * An immutable media item built in code through its constructor; type tells how url and cover are
 * to be used, and title travels alongside them.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 商品轮播媒体：type 1视频（url视频地址，cover封面），2图片
 */
public class GoodsMedia implements Serializable {
    private int type;
    private String title;
    private String url;
    private String cover;

    /**
     * All four fields are set once here and have no setters, so changing an item means building a
     * new instance.
     */
    public GoodsMedia(int type, String title, String url, String cover) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }
}
