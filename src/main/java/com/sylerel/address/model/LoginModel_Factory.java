/*
 * Dagger factory for LoginModel: create returns one shared factory, and each get call builds a new
 * LoginModel.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class LoginModel_Factory implements Factory<LoginModel> {
    private static final LoginModel_Factory instance = new LoginModel_Factory();

    @Override
    public LoginModel get() {
        return new LoginModel();
    }

    public static LoginModel_Factory create() { return instance; }
}
