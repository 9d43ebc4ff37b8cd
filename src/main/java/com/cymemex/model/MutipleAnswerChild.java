/*
 * Wraps a CheckAnswerChild so a multi-type adapter can read its layout type from the wrapped
 * object.
 */
package com.cymemex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MutipleAnswerChild implements MultiItemEntity {
    private CheckAnswerChild checkAnswerChild;

    public MutipleAnswerChild(CheckAnswerChild checkAnswerChild) {
        this.checkAnswerChild = checkAnswerChild;
    }

    public CheckAnswerChild getCheckAnswerChild() {
        return checkAnswerChild;
    }

    public void setCheckAnswerChild(CheckAnswerChild checkAnswerChild) {
        this.checkAnswerChild = checkAnswerChild;
    }

    @Override
    public int getItemType() {
        // Delegates to the wrapped child, so checkAnswerChild must be non-null here or the call
        // throws NullPointerException.
        return checkAnswerChild.getItemType();
    }
}
