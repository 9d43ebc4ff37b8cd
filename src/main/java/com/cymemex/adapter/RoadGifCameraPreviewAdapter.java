/*
 * Shows a pager of drawable resource ids, with one inflated ImageView per page. The caller's list
 * is kept by reference and read for the page count and images. Pages are added to the container
 * when created and removed when destroyed. Because getItemPosition always answers POSITION_NONE,
 * every page is rebuilt on a refresh.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cymemex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 相机预览适配器
 */

public class RoadGifCameraPreviewAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> images = new ArrayList<>();

    public RoadGifCameraPreviewAdapter(Context context, List<Integer> urls) {
        this.context = context;
        this.images = urls;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the layout's root must itself be an ImageView for the cast
        // below to hold.
        View view = inflateView(R.layout.item_road_photo_preview);
        ((ImageView) view).setImageResource(images.get(position));
        // The pager only shows views that are added here. destroyItem removes the same view
        // object.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View inflateView(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Override
    public int getItemPosition(Object object) {
        // Each existing page is reported as gone, so notifyDataSetChanged rebuilds all pages
        // instead of keeping stale images.
        return POSITION_NONE;   //notifyDataSetChanged()刷新
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
