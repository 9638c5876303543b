/*
 * Shows a home-page block with a background image, a background colour and at most three items in
 * a three-column grid. The block stays hidden until setData receives a title object with a
 * non-empty list. iniView binds the views and hides the block, initListener wires the right-hand
 * header, and setData fills the block. The grid adapter is rebuilt on each setData call, inside a
 * task posted to the RecyclerView. Tapping the header or any grid item sends the user to the same
 * destination through SkipTools.
 */
package com.dradera.pgy.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.adapter.HomeComAdapter;
import com.dradera.pgy.main.new_home.bean.HomePackCom;
import com.dradera.pgy.main.new_home.bean.HomePackTitle;
import com.dradera.pgy.tools.ColorTools;
import com.dradera.pgy.tools.SkipTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class HomeComView extends BaseXViewGroup {
    private FrameLayout actview_bg;
    private ImageView actview_img;
    private LinearLayout view_com_right;
    private TextView view_com_name;
    private RecyclerView view_com_re;

    public HomeComView(Context context) {
        super(context);
    }

    public HomeComView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeComView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeComView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
    }

    @Override
    public void iniView() {
        super.iniView();
        actview_bg = findViewById(R.id.actview_bg);
        actview_img = findViewById(R.id.actview_img);
        view_com_right = findViewById(R.id.view_com_right);
        view_com_name = findViewById(R.id.view_com_name);
        view_com_re = findViewById(R.id.view_com_re);
        // Three columns match the three-item cap applied in setData, so the grid never shows more
        // than one row.
        view_com_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // With nested scrolling off, scroll gestures on the grid are not passed as nested scrolls
        // to the page's scrolling parent.
        view_com_re.setNestedScrollingEnabled(false);
        // The block stays hidden until setData supplies a non-empty list.
        setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_com;
    }

    @Override
    public void initListener() {
        super.initListener();
        view_com_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SkipTools.skipNotif(getContext(), 5, "/commPack");
            }
        });
    }

    /**
     * These three fields are set only inside the posted block in setData; beanList holds at most
     * the first three entries of actTitle.list.
     */
    private HomePackTitle actTitle;
    private List<HomePackCom> beanList;
    private HomeComAdapter adapter;

    public void setData(HomePackTitle data) {
        try {
            // A null title, or a null or empty list, hides the block and leaves the earlier fields
            // and adapter as they were.
            if (data == null || ListUtils.isEmpty(data.list)) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);
            // Posting defers this work until the RecyclerView's queue runs it, after the VISIBLE
            // change has been queued for layout, so the height handed to the adapter is read then
            // rather than at once.
            view_com_re.post(new Runnable() {
                @Override
                public void run() {
                    ImgDown.load_null(actview_img, data.img_backdrop);
                    actview_bg.setBackgroundColor(ColorTools.getColor(data.color_backdrop));
                    actTitle = data;
                    beanList = actTitle.list;
                    // subList returns a view of the first three entries; for example, a list of
                    // five keeps items 0 to 2.
                    if (beanList.size() > 3) {
                        beanList = beanList.subList(0, 3);
                    }
                    // A new adapter and click listener are created on every call.
                    adapter = new HomeComAdapter(beanList, view_com_re.getHeight());
                    view_com_re.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            SkipTools.skipNotif(getContext(), 5, "/commPack");
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown before post returns reach this catch; the posted block runs
            // later, outside it.
            setVisibility(GONE);
        }
    }
}
