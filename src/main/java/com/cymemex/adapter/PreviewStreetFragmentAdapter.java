/*
 * Serves a list of PreviewPhotoFragment pages to a ViewPager through FragmentPagerAdapter, and
 * setData can replace the whole set.
 */
package com.cymemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewStreetFragmentAdapter extends FragmentPagerAdapter {
    List<PreviewPhotoFragment> fragments = new ArrayList<>();
    // Raised by setData, so new fragments get new item ids while a recreated pager finds its
    // saved fragments by position.
    private long generation;

    public PreviewStreetFragmentAdapter(FragmentManager fm, List<PreviewPhotoFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // generation fills the high 32 bits and position the low ones: generation 1, position 2
        // gives 4294967298, distinct from generation 0's id 2.
        return (generation << 32) + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments still in the list report their current index; those dropped by setData return
        // POSITION_NONE so the pager removes them.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void setData(List<PreviewPhotoFragment> fragments) {
        // The constructor kept the caller's list itself, so clearing and refilling here also
        // changes that list.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        generation++;
        notifyDataSetChanged();
    }
}
