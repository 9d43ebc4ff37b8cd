/*
 * Injects a CameraPresenter into a CellgateCameraActivity: injectMembers pulls a presenter from
 * the provider and passes it to MvpActivity_MembersInjector.injectMPresenter. The provider is
 * asked again on every call, so whether activities share one presenter depends on the provider it
 * was built with.
 */
package com.cymemex.module.work.camera;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CellgateCameraActivity_MembersInjector implements MembersInjector<CellgateCameraActivity> {

    private final Provider<CameraPresenter> presenterProvider;

    public CellgateCameraActivity_MembersInjector(Provider<CameraPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CellgateCameraActivity> create(Provider<CameraPresenter> presenterProvider) {
        return new CellgateCameraActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CellgateCameraActivity instance) {
        MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
