/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), which no
 * Maven registry serves: the members this project calls.
 */
package com.chad.library.adapter.base.entity;

/** An item of a list with several row layouts: its type picks the layout. */
public interface MultiItemEntity {
    int getItemType();
}
