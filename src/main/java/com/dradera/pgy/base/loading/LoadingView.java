/*
 * A centered popup with the loading layout that counts show requests by tag. Each showTag adds its
 * tag and each hideTag removes one matching entry. The popup hides once no tags remain. initView
 * turns auto-hide off and creates the tag list.
 */
package com.dradera.pgy.base.loading;

import android.app.Activity;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends BaseXPopup {
    private List<String> tagList;

    public LoadingView (Activity activity) {
        super(activity, BASE_POP_CENTER);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading_view;
    }

    @Override
    protected void initView() {
        clearBackground();
        setAutoHide(false);
        tagList = new ArrayList<>();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Calls show num times without recording any tag. A num of zero or less does nothing.
     */
    public void showList(int num){
        for (int i = 0; i < num; i++) {
            show();
        }
    }

    /**
     * Drops every pending tag, so later hideTag calls take the empty-list branch.
     */
    public void hideAll(){
        tagList.clear();
        hide();
    }


    /**
     * 显示
     *
     * @param tag 标识 (必须有标识)
     */
    public void showTag(String tag) {
        // Records the tag and shows the popup. Duplicates are kept, so each add needs its own
        // hideTag.
        tagList.add(tag);
        show();
    }

    /**
     * 隐藏
     *
     * @param tag 标识
     */
    public void hideTag(String tag) {
        // With no tags recorded, for example after showList, the popup hides directly. Example:
        // with tags a and b, hideTag("a") leaves b and the popup stays shown; hideTag("b") empties
        // the list and hides it. A tag that is not in the list removes nothing.
        if (ListUtils.isEmpty(tagList)) {
            super.hide();
        } else {
            tagList.remove(tag);
            if (ListUtils.isEmpty(tagList)) {
                hide();
            }
        }
    }

}
