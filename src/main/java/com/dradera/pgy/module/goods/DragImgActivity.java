/*
 * Full-screen image pager opened with a GoodsDetail and a start position. initView builds one URL
 * list: the video cover first when hasVideo is 1, then each picture's watermark URL. That list
 * feeds a ViewPager2 whose pages are plain ImageViews built in code. A page-change callback keeps
 * the "n/total" counter in step, and tapping any image finishes the activity.
 */
package com.dradera.pgy.module.goods;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.bean.goods.GoodsDetail;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片大图浏览，与详情轮播同序（有视频时第一页为视频封面）
 */
public class DragImgActivity extends BaseXActivity {
    private ViewPager2 drag_pager;
    private TextView drag_num;
    /**
     * Filled once in initView and read by both the adapter and the counter. Indexes match the
     * detail carousel only if the caller counts the cover the same way.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * position indexes the combined list, so when the goods has a video the first picture is index
     * 1.
     */
    public static void start(Context context, GoodsDetail goods, int position) {
        Intent intent = new Intent(context, DragImgActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drag_img;
    }

    @Override
    protected void initView() {
        super.initView();
        isTopVisible(false);
        drag_pager = findViewById(R.id.drag_pager);
        drag_num = findViewById(R.id.drag_num);
        // Without a goods extra the list stays empty, giving an empty pager. With position 0 the
        // counter then reads "1/0".
        GoodsDetail goods = (GoodsDetail) getIntent().getSerializableExtra("goods");
        if (goods != null) {
            // Only a value of exactly 1 adds the cover.
            if (goods.getHasVideo() == 1) {
                urls.add(goods.getCover());
            }
            for (Goods.Img img : goods.getPictures()) {
                urls.add(img.getWatermark());
            }
        }
        drag_pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The page fills the pager and FIT_CENTER keeps the whole image visible without
                // cropping.
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 点击图片关闭
                iv.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImgDown.load((ImageView) holder.itemView, urls.get(position));
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        drag_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                drag_num.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // The counter is set directly for the starting page. For example, position 2 with 5 URLs
        // shows "3/5".
        drag_num.setText((position + 1) + "/" + urls.size());
        // Passing false jumps straight to the page with no scroll animation.
        drag_pager.setCurrentItem(position, false);
    }
}
