/*
 * Feeds a banner carousel from a list of image URL strings. onCreateHolder inflates
 * view_home_banner_img and wraps it in BannerViewHolder, which looks up iv_img once. onBindView
 * then hands each string to ImgDown.loadBanner for that cached view.
 */
package com.dradera.pgy.main.new_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;

import java.util.List;

public class HomeImageAdapter extends BannerAdapter<String, HomeImageAdapter.BannerViewHolder> {

    public HomeImageAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView behind the banner attaches the view
        // itself, while passing parent still gives the inflated layout its layout params.
        View inflate = inflater.inflate(R.layout.view_home_banner_img, parent, false);
        return new BannerViewHolder(inflate);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // position and size are ignored; the image depends only on the string at that slot.
        ImgDown.loadBanner(holder.imageView, data);
    }


    /**
     * Keeps the iv_img lookup done once when the view is inflated, so binds skip findViewById.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
