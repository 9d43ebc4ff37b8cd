package com.sylerel.address.activity;

import com.sylerel.address.presenter.AddMapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AddMapActivity. create wraps the presenter provider. Each
 * injectMembers call takes one presenter from the provider and stores it in the activity's
 * addMapPresenter field through the static injectTaskListPresenter.
 */
public final class AddMapActivity_MembersInjector
    implements MembersInjector<AddMapActivity> {
  private final Provider<AddMapPresenter> presenterProvider;

  public AddMapActivity_MembersInjector(Provider<AddMapPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddMapActivity> create(
      Provider<AddMapPresenter> presenterProvider) {
    return new AddMapActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddMapActivity instance) {
    // provider.get() runs on every injection, so each activity instance receives whatever the
    // provider returns at that moment.
    injectTaskListPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskListPresenter(AddMapActivity instance, AddMapPresenter addMapPresenter) {
    instance.addMapPresenter = addMapPresenter;
  }
}
