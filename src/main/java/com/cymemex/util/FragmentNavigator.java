package com.cymemex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cymemex.adapter.FragmentNavigatorAdapter;

/**
 * Switches the tabs of one container: each tab's fragment is added once under its tag, then shown
 * or hidden. The current tab survives a restart through the saved state.
 */
public class FragmentNavigator {
    private static final String EXTRA_CURRENT_POSITION = "extra_current_position";

    private final FragmentManager fragmentManager;
    private final FragmentNavigatorAdapter adapter;
    @IdRes
    private final int containerViewId;
    private int currentPosition = -1;
    private int defaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, @IdRes int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerViewId = containerViewId;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, defaultPosition);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CURRENT_POSITION, currentPosition);
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        if (currentPosition == -1) {
            currentPosition = defaultPosition;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The fragment of this tab once it has been added, else null. */
    public Fragment getFragment(int position) {
        return fragmentManager.findFragmentByTag(adapter.getTag(position));
    }

    /**
     * Shows the tab at position and hides the others; reset replaces its fragment by a new add.
     * Nothing happens while the hosting activity is finishing.
     */
    public void showFragment(int position, boolean reset, boolean allowingStateLoss, Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(adapter.getTag(i));
            if (i == position) {
                if (fragment != null && reset) {
                    transaction.remove(fragment);
                    fragment = null;
                }
                if (fragment == null) {
                    transaction.add(containerViewId, adapter.onCreateFragment(i), adapter.getTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
