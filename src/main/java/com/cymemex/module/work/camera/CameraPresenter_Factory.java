/*
 * Supplies CameraPresenter instances to dagger: get() builds a new presenter on every call, while
 * create() always returns the one shared factory.
 */
package com.cymemex.module.work.camera;

import dagger.internal.Factory;

public final class CameraPresenter_Factory implements Factory<CameraPresenter> {
    private static final CameraPresenter_Factory INSTANCE = new CameraPresenter_Factory();

    @Override
    public CameraPresenter get() {
        return new CameraPresenter();
    }

    public static CameraPresenter_Factory create() {
        return INSTANCE;
    }

    public static CameraPresenter newCameraPresenter() {
        return new CameraPresenter();
    }
}
