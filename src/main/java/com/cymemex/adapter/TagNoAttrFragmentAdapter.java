package com.cymemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cymemex.module.work.buildingwork.cellgate.CellgateNoAttrPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 单元门（无属性）标签照片页适配器
 */
public class TagNoAttrFragmentAdapter extends FragmentStatePagerAdapter {

    private List<CellgateNoAttrPhotoFragment> fragments = new ArrayList<>();

    public TagNoAttrFragmentAdapter(FragmentManager fm, List<CellgateNoAttrPhotoFragment> fragments) {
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
    public void updateData(List<CellgateNoAttrPhotoFragment> fragmentList) {
        ArrayList<CellgateNoAttrPhotoFragment> tempList = new ArrayList<>(fragmentList);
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
