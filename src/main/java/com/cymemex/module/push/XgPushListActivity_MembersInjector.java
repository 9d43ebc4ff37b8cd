/*
 * Supplies the activity's presenter by taking one instance from the provider and passing it to the
 * base MvpActivity injector, which sets mPresenter.
 */
package com.cymemex.module.push;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XgPushListActivity_MembersInjector implements MembersInjector<XgPushListActivity> {
  private final Provider<XgPushListPresenter> presenterProvider;

  public XgPushListActivity_MembersInjector(Provider<XgPushListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<XgPushListActivity> create(
      Provider<XgPushListPresenter> presenterProvider) {
    return new XgPushListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(XgPushListActivity instance) {
    // The presenter must be set before initView runs, because initView calls loadData through
    // mPresenter.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
