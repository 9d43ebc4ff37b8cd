package com.cymemex.module.mine.video;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoHelpActivity_MembersInjector implements MembersInjector<VideoHelpActivity> {
  private final Provider<VideoHelpPresenter> presenterProvider;

  public VideoHelpActivity_MembersInjector(Provider<VideoHelpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoHelpActivity> create(
      Provider<VideoHelpPresenter> presenterProvider) {
    return new VideoHelpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoHelpActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
