/*
 * Serves a fixed list of already-built fragments by position to whatever navigates with a
 * FragmentNavigatorAdapter.
 */
package com.cymemex.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentAdapter implements FragmentNavigatorAdapter {
    List<Fragment> fragments ;

    /**
     * The list is held as given, so later changes the caller makes to it change what this adapter
     * returns.
     */
    public FragmentAdapter(List<Fragment> fragments){
        this.fragments = fragments;
    }
    @Override
    public Fragment onCreateFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public String getTag(int position) {
        // The tag is the fragment's class name, so it stays unique only while each class appears
        // once in the list.
        return fragments.get(position).getClass().getName();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
