/*
 * Mutable holder for one UploadPhotoBean. There is no constructor argument, so the bean stays null
 * until setUploadPhotoBean runs.
 */
package com.sylerel.address.event;

import com.sylerel.address.datamodel.UploadPhotoBean;

public class UploadPhotoSucEvent {

    public UploadPhotoBean getUploadPhotoBean() {
        return uploadPhotoBean;
    }

    public void setUploadPhotoBean(UploadPhotoBean uploadPhotoBean) {
        this.uploadPhotoBean = uploadPhotoBean;
    }

    private UploadPhotoBean uploadPhotoBean;


}
