/*
 * Supplies RoadTagPhotoFragment pages to a ViewPager from a caller-supplied list. setData swaps in
 * the caller's list object directly. updateData copies the incoming list, clears the old one and
 * installs the copy. Both refresh the pager, and getItemPosition answers POSITION_NONE so that
 * existing pages are rebuilt.
 */
package com.cymemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cymemex.module.work.road.attr.RoadTagPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 道路标签照片页适配器
 */
public class RoadTagFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds whatever list object was last passed to the constructor or setData, or the copy made
     * by updateData.
     */
    private List<RoadTagPhotoFragment> fragments = new ArrayList<>();

    public RoadTagFragmentAdapter(FragmentManager fm, List<RoadTagPhotoFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setData(List<RoadTagPhotoFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void updateData(List<RoadTagPhotoFragment> fragmentList){
        // The copy is taken before the old list is cleared. Passing the adapter's own list back in
        // therefore keeps its fragments instead of emptying both.
        ArrayList<RoadTagPhotoFragment> tempList = new ArrayList<>();
        int length = fragmentList.size();
        for(int i=0 ; i < length ; i++){
            tempList.add(fragmentList.get(i));
        }
        replaceFragments(tempList);
    }

    private void replaceFragments(ArrayList<RoadTagPhotoFragment> resList){
        // Clearing empties the previous list object, which also empties it for any caller still
        // holding that list.
        if(fragments != null){
            fragments.clear();
        }
        fragments = resList;
        notifyDataSetChanged(); //告诉PagerAdapter数据改变了，需要刷新
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every fragment as gone makes notifyDataSetChanged rebuild pages to match the
        // new list.
        return POSITION_NONE;   //notifyDataSetChanged()刷新
    }

}
