/*
 * Pages through guide images given as drawable resource ids, each shown in a ClickImageView whose
 * click is forwarded to an optional OnImageViewClickAction. The guideImage field is overwritten by
 * every instantiateItem, so setType acts only on the most recently created page.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymemex.R;
import com.cymemex.widget.ClickImageView;

import java.io.IOException;
import java.util.List;

public class OperateGuideAdapter extends PagerAdapter {

    private List<Integer> imageResIds;
    private Context context;
    /**
     * Holds the last page view created; null until the pager instantiates its first item.
     */
    private ClickImageView guideImage;
    OnImageViewClickAction imageClickAction;

    public OperateGuideAdapter(Context context, List<Integer> imageResIds){
        this.context = context;
        this.imageResIds = imageResIds;
    }

    public void setOnImageViewClickAction(OnImageViewClickAction imageClickAction) {
        this.imageClickAction = imageClickAction;
    }

    @Override
    public int getCount() {
        return imageResIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_operate_dialog, null, false);
        guideImage = (ClickImageView)view.findViewById(R.id.iv_photo);
        guideImage.setImageResource(imageResIds.get(position));
        guideImage.setOnImageViewClick(new ClickImageView.OnImageViewClick() {
            @Override
            public void onImageViewClick() throws IOException {
                if(imageClickAction != null){
                    imageClickAction.onClickAction();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setType(boolean isNew){
        // Must be called after at least one page exists, or guideImage is still null; ViewPager
        // also builds neighbouring pages ahead, so the last one created need not be the one on
        // screen.
        guideImage.setType(isNew);
    }

    public interface OnImageViewClickAction {
        void onClickAction();
    }
}
