/*
 * Contract for giving out a fragment, its tag and a total count by position.
 */
package com.cymemex.adapter;

import android.support.v4.app.Fragment;

public interface FragmentNavigatorAdapter {
    Fragment onCreateFragment(int position);
    String getTag(int position);
    int getCount();
}
