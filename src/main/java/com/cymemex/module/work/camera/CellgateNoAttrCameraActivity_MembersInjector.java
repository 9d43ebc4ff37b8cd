/*
 * Dagger members injector that sets the activity's presenter, asking presenterProvider on each
 * injectMembers call and passing the result to the base activity's injector.
 */
package com.cymemex.module.work.camera;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CellgateNoAttrCameraActivity_MembersInjector implements MembersInjector<CellgateNoAttrCameraActivity> {
    private final Provider<CameraPresenter> presenterProvider;

    public CellgateNoAttrCameraActivity_MembersInjector(Provider<CameraPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that is equivalent to the constructor.
     */
    public static MembersInjector<CellgateNoAttrCameraActivity> create(Provider<CameraPresenter> presenterProvider) {
        return new CellgateNoAttrCameraActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CellgateNoAttrCameraActivity instance) {
        MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
