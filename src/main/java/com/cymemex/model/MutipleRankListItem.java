/*
 * Pairs a rank list entry with a layout type that a multi-type adapter reads through getItemType.
 */
package com.cymemex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MutipleRankListItem  implements MultiItemEntity {
    private int itemType;
    private RankPageBean.RankListBean rankListItem;

    public MutipleRankListItem( int itemType,RankPageBean.RankListBean rankListItem) {
        this.itemType = itemType;
        this.rankListItem = rankListItem;
    }



    public RankPageBean.RankListBean getRankListItem() {
        return rankListItem;
    }

    public void setRankListItem(RankPageBean.RankListBean rankListItem) {
        this.rankListItem = rankListItem;
    }

    /**
     * Allows the layout type to change after construction; the new value applies from the next
     * time the adapter asks for it.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }



    @Override
    public int getItemType() {
        return itemType;
    }
}
