/*
 * Pages through preview images taken from one of two sources chosen at construction: drawable
 * resource ids set directly, or URL strings loaded with Glide. The useResIds flag decides both the
 * page count and the source, so only the matching list is ever read.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cymemex.R;

import java.util.ArrayList;
import java.util.List;

public class NormalPhotoPreviewAdapter extends PagerAdapter {

    private Context context;
    private List<String> photoUrls = new ArrayList<>();
    private List<Integer> photoResIds = new ArrayList<>();
    private boolean useResIds;

    public NormalPhotoPreviewAdapter(Context context, List<String> photoUrls, List<Integer> photoResIds, boolean useResIds){
        this.context = context;
        this.photoUrls = photoUrls;
        this.photoResIds = photoResIds;
        this.useResIds = useResIds;
    }
    @Override
    public int getCount() {
        if(useResIds){
            return photoResIds.size();
        }
        return photoUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The item layout's root must be an ImageView for this cast to hold.
        ImageView imageView = (ImageView) inflateItemView(R.layout.item_photo_preview);
        if(useResIds){
            imageView.setImageResource(photoResIds.get(position));
        }else{
            // Glide loads asynchronously, so the page can show empty until the image arrives.
            Glide.with(context).load(photoUrls.get(position)).into(imageView);
        }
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

    @Override
    public int getItemPosition(Object object ) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages rather than keep
        // existing ones.
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
