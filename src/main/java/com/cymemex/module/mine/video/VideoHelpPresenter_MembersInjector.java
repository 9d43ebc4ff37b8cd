/*
 * Fills the mApiService field of a VideoHelpPresenter that already exists. injectMembers asks the
 * provider for a value on every call and passes it to the static injectMApiService. The factory
 * calls that same method directly, so both paths assign the field in the same way.
 */
package com.cymemex.module.mine.video;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoHelpPresenter_MembersInjector implements MembersInjector<VideoHelpPresenter> {
  private final Provider<ApiService> mApiServiceProvider;

  public VideoHelpPresenter_MembersInjector(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<VideoHelpPresenter> create(Provider<ApiService> mApiServiceProvider) {
    return new VideoHelpPresenter_MembersInjector(mApiServiceProvider);
  }

  @Override
  public void injectMembers(VideoHelpPresenter instance) {
    injectMApiService(instance, mApiServiceProvider.get());
  }

  public static void injectMApiService(VideoHelpPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
