/*
 * Banner adapter mixing videos and images. Every item must be a GoodsMedia, and its type becomes
 * the view type. onCreateHolder builds a JzvdStd player for type 1 and a full-size ImageView for
 * any other type. onBindView sets up the player with URL, title and poster cover, or loads the URL
 * into the image.
 */
package com.dradera.pgy.module.goods.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.dradera.pgy.bean.common.GoodsMedia;
import com.dradera.pgy.dao.ImgDown;

import java.util.List;

import cn.jzvd.JzvdStd;

/**
 * 详情轮播：GoodsMedia type 1 为视频（封面 + 播放器），type 2 为图片
 */
public class MideaAdapter extends BannerAdapter<Object, RecyclerView.ViewHolder> {
    private Context context;

    public MideaAdapter(Context context, Banner banner, List<Object> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw banner position is mapped through getRealPosition before the item is read. Any
        // item that is not a GoodsMedia makes this cast throw.
        return ((GoodsMedia) getRealData(getRealPosition(position))).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only type 1 gets a player, so any other type, not just 2, becomes an image page.
        if (viewType == 1) {
            JzvdStd video = new JzvdStd(context);
            video.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(video) {
            };
        }
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @Override
    public void onBindView(@NonNull RecyclerView.ViewHolder holder, Object data, int position, int size) {
        GoodsMedia media = (GoodsMedia) data;
        // The branch tests the view's class rather than the media type, so binding always matches
        // the holder that was actually created.
        if (holder.itemView instanceof JzvdStd) {
            JzvdStd video = (JzvdStd) holder.itemView;
            video.setUp(media.getUrl(), media.getTitle());
            ImgDown.load(video.posterImageView, media.getCover());
        } else {
            ImgDown.load((ImageView) holder.itemView, media.getUrl());
        }
    }
}
