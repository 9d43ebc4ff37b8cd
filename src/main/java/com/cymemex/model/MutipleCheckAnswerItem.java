/*
 * Wraps a CheckAnswerBean for a multi-type adapter and keeps a local copy of its multiple-choice
 * flag, which stands in when no bean is set.
 */
package com.cymemex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MutipleCheckAnswerItem implements MultiItemEntity {

    private boolean isMutible;


    private CheckAnswerBean checkAnswerBean;

    public MutipleCheckAnswerItem(CheckAnswerBean checkAnswerBean) {
        this.checkAnswerBean = checkAnswerBean;
    }

    public CheckAnswerBean getCheckAnswerBean() {
        return checkAnswerBean;
    }

    public void setCheckAnswerBean(CheckAnswerBean checkAnswerBean) {
        this.checkAnswerBean = checkAnswerBean;
    }

    public boolean isMutible() {
        // The bean's own flag takes priority; the local field is read only while checkAnswerBean
        // is null.
        if (checkAnswerBean != null)
            return checkAnswerBean.isMutible();
        else
            return isMutible;
    }

    /**
     * Writes both the bean and the local field, so the value is still there if the bean is later
     * set to null.
     */
    public void setMutible(boolean mutible) {
        if (checkAnswerBean != null)
            checkAnswerBean.setMutible(mutible);
        isMutible = mutible;
    }

    @Override
    public int getItemType() {
        // Asks the bean for its type, so checkAnswerBean must be non-null when the adapter binds
        // this row.
        return checkAnswerBean.getItemType();
    }

}
