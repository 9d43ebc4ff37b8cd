/*
 * Supplies the dialog's presenter for injection by handing each provided instance to the base
 * fragment's injector, which fills its mPresenter field.
 */
package com.cymemex.module.mine.income.getcash.dialog;

import com.zenlenix.base.MvpDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCashDialogFragment_MembersInjector implements MembersInjector<GetCashDialogFragment> {
    private final Provider<GetCashDialogPresenter> presenterProvider;

    public GetCashDialogFragment_MembersInjector(Provider<GetCashDialogPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GetCashDialogFragment> create(Provider<GetCashDialogPresenter> presenterProvider) {
        return new GetCashDialogFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GetCashDialogFragment instance) {
        // The provider is asked once for each injectMembers call.
        MvpDialogFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
