/*
 * Wraps an XGTransparentMsg supplied at construction and exposes it through a getter only, with no
 * setter.
 */
package com.cymemex.event;

import com.cymemex.model.XGTransparentMsg;

public class TransparentMsgEvent {

    private XGTransparentMsg transparentMsg;

    public TransparentMsgEvent(XGTransparentMsg transparentMsg) {
        this.transparentMsg = transparentMsg;
    }

    public XGTransparentMsg getTransparentMsg() {
        return transparentMsg;
    }
}
