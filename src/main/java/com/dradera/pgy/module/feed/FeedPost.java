/*
 * Request body for a feedback post: category number, phone, text, and strings returned by image
 * uploads.
 */
package com.dradera.pgy.module.feed;

import java.util.List;

public class FeedPost {
    public int type;
    public String mobile;
    public String content;
    public List<String> picture;
}
