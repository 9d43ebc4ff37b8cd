/*
 * Gives an ImproveUserInfoActivity its presenter. injectMembers takes one from the provider on
 * each call and stores it through the base-class injector
 * MvpActivity_MembersInjector.injectMPresenter, so the activity holds no injection code of its
 * own.
 */
package com.cymemex.module.user;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImproveUserInfoActivity_MembersInjector
    implements MembersInjector<ImproveUserInfoActivity> {
  private final Provider<ImproveUserInfoPresenter> presenterProvider;

  public ImproveUserInfoActivity_MembersInjector(
      Provider<ImproveUserInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImproveUserInfoActivity> create(
      Provider<ImproveUserInfoPresenter> presenterProvider) {
    return new ImproveUserInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImproveUserInfoActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
