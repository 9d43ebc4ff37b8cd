/*
 * Builds a horizontal bottom navigation bar by inflating a layout into itself and treating each
 * direct child as a tab. A tap on a tab passes its index and view to the listener set through
 * setOnBottomNavigatorViewItemClickListener. select marks one tab and all of its descendants as
 * selected and clears every other tab.
 */
package com.cymemex.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cymemex.R;

public class BottomNavigatorView extends LinearLayoutCompat {
    public BottomNavigatorView(Context context) {
        this(context, null);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    OnBottomNavigatorViewItemClickListener itemClickListener;

    public BottomNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayoutCompat.HORIZONTAL);
        inflate(context, R.layout.layout_bottom_navigator, this);
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so that each listener keeps its own tab index.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before any tab is tapped, because it is called here
                    // without a null check.
                    itemClickListener.onBottomNavigatorViewItemClick(index, v);
                }
            });
        }

    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A position outside 0 to childCount-1 matches no tab, so select(-1) clears the
            // selection on all of them.
            if (i == position) {
                setChildSelected(child, true);
            } else {
                setChildSelected(child, false);
            }
        }
    }

    private void setChildSelected(View view, boolean selected) {
        // The recursion sets the state on the group and on every nested view, so icons and labels
        // inside a tab change together.
        if (view instanceof ViewGroup) {
            ViewGroup childViewGroup = (ViewGroup) view;
            childViewGroup.setSelected(selected);
            for (int j = 0; j < childViewGroup.getChildCount(); j++) {
                View childChildView = childViewGroup.getChildAt(j);
                setChildSelected(childChildView, selected);
            }
        } else {
            view.setSelected(selected);
        }
    }

    public void setOnBottomNavigatorViewItemClickListener(OnBottomNavigatorViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnBottomNavigatorViewItemClickListener {
        void onBottomNavigatorViewItemClick(int position, View view);
    }
}
