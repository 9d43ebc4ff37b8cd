package com.cymemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cymemex.module.work.buildingwork.cellgate.CellgatePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 单元门标签照片页适配器
 */
public class TagFragmentAdapter extends FragmentStatePagerAdapter {

    private List<CellgatePhotoFragment> fragments = new ArrayList<>();

    public TagFragmentAdapter(FragmentManager fm, List<CellgatePhotoFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The list is copied before the held one is cleared, so passing the held list itself keeps
     * its pages.
     */
    public void updateData(List<CellgatePhotoFragment> fragmentList) {
        ArrayList<CellgatePhotoFragment> tempList = new ArrayList<>(fragmentList);
        if (fragments != null) {
            fragments.clear();
        }
        fragments = tempList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is dropped and built again by getItem after the list changes.
        return POSITION_NONE;
    }
}
