/*
 * Wraps a MsgStatusBean supplied at construction; there is only a getter, so it cannot be
 * replaced.
 */
package com.cymemex.event;

import com.cymemex.model.MsgStatusBean;

public class MsgStatusEvent {

    private MsgStatusBean statusBean;

    public MsgStatusEvent(MsgStatusBean statusBean) {
        this.statusBean = statusBean;
    }

    public MsgStatusBean getStatusBean() {
        return statusBean;
    }
}
