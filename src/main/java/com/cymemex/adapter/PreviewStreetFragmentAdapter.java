package com.cymemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewStreetFragmentAdapter extends FragmentPagerAdapter {
    List<PreviewPhotoFragment> fragments = new ArrayList<>();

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

    /**
     * Copies into the list held from the constructor. Passing that same list in clears it before
     * addAll, which leaves it empty.
     */
    public void setData(List<PreviewPhotoFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
}
