/*
 * Builds VideoHelpPresenter instances for Dagger. get() calls the no-argument constructor, then
 * asks the stored provider for an ApiService and writes it into the new presenter through
 * VideoHelpPresenter_MembersInjector.injectMApiService. Each presenter returned by get() therefore
 * has its service set, while create() only wraps a provider.
 */
package com.cymemex.module.mine.video;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoHelpPresenter_Factory implements Factory<VideoHelpPresenter> {
  private final Provider<ApiService> mApiServiceProvider;

  public VideoHelpPresenter_Factory(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public VideoHelpPresenter get() {
    VideoHelpPresenter instance = new VideoHelpPresenter();
    VideoHelpPresenter_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    return instance;
  }

  public static VideoHelpPresenter_Factory create(Provider<ApiService> mApiServiceProvider) {
    return new VideoHelpPresenter_Factory(mApiServiceProvider);
  }

  /** Proxies {@link VideoHelpPresenter#VideoHelpPresenter()}. */
  public static VideoHelpPresenter newVideoHelpPresenter() {
    // Unlike get(), this does not inject mApiService, so the field stays as the constructor leaves
    // it.
    return new VideoHelpPresenter();
  }
}
