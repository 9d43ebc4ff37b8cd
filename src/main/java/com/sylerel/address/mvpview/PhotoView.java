/*
 * Callbacks for a photo screen that PhotoPresenter drives: the result of a photo upload, an error
 * text, and a list of address suggestions.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.AddressBean;
import com.sylerel.address.datamodel.UploadPhotoBean;

import java.util.List;

public interface PhotoView extends BaseView {

    void uploadPhotoSuc(UploadPhotoBean bean);
    void showErrorMsg(String msg);

    /**
     * The whole suggestion list arrives in one call, and PhotoPresenter fills in only the name of
     * each entry.
     */
    void getAddressList(List<AddressBean> addressList);
}
