/*
 * Shows a PlaceGift list through SureListGiftAdapter and turns the user's choices into GiftPost
 * objects. The view starts hidden and appears once setData gets a non-empty list. Rows edited
 * through the popup change the same PlaceGift objects this view holds, so getStateList reads the
 * latest choice. A choice change in any row arrives from the adapter and is passed on as code 100.
 */
package com.dradera.pgy.module.place.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GiftList;
import com.dradera.pgy.bean.common.GiftPost;
import com.dradera.pgy.bean.common.PlaceGift;
import com.dradera.pgy.tools.xx_tool.JSONTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.OnAppListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SureListGiftView extends BaseXViewGroup {

    public RecyclerView view_gift_re;
    public SureListGiftAdapter adapter;

    public List<PlaceGift> sureBeanList;


    public SureListGiftView(Context context) {
        super(context);
    }

    public SureListGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context mContext) {
        super.iniCreate(mContext);
        // Starts with an empty list so the adapter and getStateList have a non-null list before
        // setData runs.
        sureBeanList = new ArrayList<>();
        adapter = new SureListGiftAdapter(sureBeanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_gift_re = findViewById(R.id.view_gift_re);
        view_gift_re.setAdapter(adapter);
        view_gift_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Leaves scrolling to an enclosing scrolling parent instead of the list itself.
        view_gift_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_list;
    }

    public void setData(List<PlaceGift> list) {
        // A null or empty list only hides the view; sureBeanList and the adapter keep their
        // previous rows.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The caller's list itself is kept and handed to the adapter, so the adapter's rows
            // and sureBeanList are the same objects.
            this.sureBeanList = list;
            adapter.setNewData(sureBeanList);
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... data) {
                getListener().onCallback(100);
            }
        });
    }

    /**
     * Builds one GiftPost per PlaceGift: its id becomes full_combination_id, and gift_id holds
     * gift ids chosen by discount_type.
     */
    public List<GiftPost> getStateList() {
        List<GiftPost> list = new ArrayList<>();
        for (int i = 0; i < sureBeanList.size(); i++) {
            GiftPost bean = new GiftPost();
            bean.full_combination_id = sureBeanList.get(i).id;

            // discount_type 0 posts every gift, otherwise only the selected one
            if (sureBeanList.get(i).discount_type == 0) {

                List<Integer> integerList = new ArrayList<>();
                for (GiftList gift : sureBeanList.get(i).gift) {
                    integerList.add(gift.gift_id);
                }
                bean.gift_id = integerList;


            } else {

                List<Integer> integerList = new ArrayList<>();
                for (GiftList gift : sureBeanList.get(i).gift) {
                    if (gift.select == 1) {
                        integerList.add(gift.gift_id);
                        // Only the first selected gift is taken; if none has select 1, gift_id
                        // stays an empty list. Example: gifts with ids 5 (select 0) and 7 (select
                        // 1) post [7], while type 0 would post [5, 7].
                        break;
                    }
                }
                bean.gift_id = integerList;

            }
            list.add(bean);
        }

        // The built list is logged as JSON at error level before it is returned.
        LogUtils.e(JSONTools.toJSON(list));

        return list;
    }


}
