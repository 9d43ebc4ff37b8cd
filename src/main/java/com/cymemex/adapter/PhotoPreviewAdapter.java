/*
 * Pages through PhotosBean entries, loading each photo path with Glide while bypassing both the
 * memory and the disk cache, so every page load reads the image again from its source. setData
 * swaps the list, and since getItemPosition returns POSITION_NONE, every page is then rebuilt with
 * the new photos.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.R;
import com.cymemex.model.PhotosBean;

import java.util.List;

public class PhotoPreviewAdapter extends PagerAdapter {

    private Context context;
    private List<PhotosBean> photos;

    public PhotoPreviewAdapter(Context context, List<PhotosBean> photos){
        this.context = context;
        this.photos = photos;
    }
    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) inflateItemView(R.layout.item_photo_preview);
        // With caching off, an image replaced under the same path shows its new content the next
        // time its page is created.
        Glide.with(context).load(photos.get(position).getPhotoPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    private View inflateItemView(int resId){
        return LayoutInflater.from(context).inflate(resId, null, false);
    }


    public void setData(List<PhotosBean> photos){
        // The list is kept by reference, not copied.
        this.photos = photos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemPosition(Object object ) {
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
