/*
 * Pages through a list of drawable resource ids, one image per page, and gives each page a close
 * icon that reports to an optional ActionListener.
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

public class MapEnableSensorAdapter extends PagerAdapter {

    private List<Integer> photoResIds = new ArrayList<>();
    private Context context;
    private ActionListener actionListener;

    public MapEnableSensorAdapter(Context context, List<Integer> photoResIds) {
        this.context = context;
        this.photoResIds = photoResIds;
    }

    public void setOnActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    public int getCount() {
        return photoResIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated without a parent and added to the container by hand; destroyItem
        // removes the same view, and isViewFromObject matches it because the page key is the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_enable_sensor_map, null);
        ImageView closeImg = (ImageView) view.findViewById(R.id.iv_close);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);
        imageView.setImageResource((photoResIds.get(position)));
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null){
                    // onClose carries no position, so the listener cannot tell which page's icon
                    // was tapped.
                    actionListener.onClose();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
        // instead of keeping existing ones.
        return POSITION_NONE;
    }

    public interface ActionListener{
        void onClose();
    }
}
