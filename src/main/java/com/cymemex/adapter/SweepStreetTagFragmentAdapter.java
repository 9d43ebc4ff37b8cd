/*
 * Pages through a list of TagPhotoFragment2 instances. getItemPosition returns POSITION_NONE, so
 * each notifyDataSetChanged makes the pager drop all current pages and ask getItem again, which
 * lets a replaced list show in full.
 */
package com.cymemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cymemex.module.work.sweepstreet.tag.TagPhotoFragment2;

import java.util.ArrayList;
import java.util.List;

public class SweepStreetTagFragmentAdapter extends FragmentStatePagerAdapter {

    private List<TagPhotoFragment2> fragments = new ArrayList<>();

    public SweepStreetTagFragmentAdapter(FragmentManager fm, List<TagPhotoFragment2> fragmentList) {
        super(fm);
        // The list is kept by reference, not copied.
        this.fragments = fragmentList;
    }

    public void setData(List<TagPhotoFragment2> list) {
        this.fragments = list;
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

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to re-create its pages, even those whose
        // fragment did not change.
        return POSITION_NONE;
    }

    public void updateData(List<TagPhotoFragment2> list) {
        // Copies into a new list before replaceData clears the current one. If the caller passed
        // the adapter's own list, clearing first would leave nothing to copy.
        ArrayList<TagPhotoFragment2> tmp = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            tmp.add(list.get(i));
        }
        replaceData(tmp);
    }

    private void replaceData(ArrayList<TagPhotoFragment2> fragmentList) {
        if (this.fragments != null) {
            // Clearing also empties the list the caller passed to the constructor or setData,
            // since that list is held by reference.
            this.fragments.clear();
        }
        this.fragments = fragmentList;
        notifyDataSetChanged();
    }
}
