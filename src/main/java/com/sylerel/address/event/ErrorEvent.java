/*
 * Mutable holder for one ErrorBean, which is null until setErrorBean is called.
 */
package com.sylerel.address.event;

import com.sylerel.address.datamodel.ErrorBean;

public class ErrorEvent {

    private ErrorBean errorBean;

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    public void setErrorBean(ErrorBean errorBean) {
        this.errorBean = errorBean;
    }
}
