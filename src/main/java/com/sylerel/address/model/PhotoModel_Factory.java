/*
 * Dagger factory for PhotoModel; create hands back one static factory whose get builds a fresh
 * PhotoModel each time.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class PhotoModel_Factory implements Factory<PhotoModel> {
    private static final PhotoModel_Factory instance = new PhotoModel_Factory();

    @Override
    public PhotoModel get() {
        return new PhotoModel();
    }

    public static PhotoModel_Factory create() { return instance; }
}
