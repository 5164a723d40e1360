/*
 * Dagger factory for MusicStateVM_AssistedFactory: it stores the delegate provider and passes the
 * provider itself, not a resolved delegate, into the assisted factory. The delegate is therefore
 * only resolved later, when a ViewModel is actually created.
 */
package com.quavidex.soundcloud.music.viewmodel;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicStateVM_AssistedFactory_Factory
    implements Factory<MusicStateVM_AssistedFactory> {
  private final Provider<MusicPlatformDelegate> musicPlatformDelegateProvider;

  public MusicStateVM_AssistedFactory_Factory(
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    this.musicPlatformDelegateProvider = musicPlatformDelegateProvider;
  }

  @Override
  public MusicStateVM_AssistedFactory get() {
    // Builds a new assisted factory on every call; no instance is cached here.
    return newInstance(musicPlatformDelegateProvider);
  }

  /**
   * Static entry point that wraps a provider in this factory for use in the component graph.
   */
  public static MusicStateVM_AssistedFactory_Factory create(
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    return new MusicStateVM_AssistedFactory_Factory(musicPlatformDelegateProvider);
  }

  /**
   * Shared construction step used by get, also callable directly with any provider.
   */
  public static MusicStateVM_AssistedFactory newInstance(
      Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    return new MusicStateVM_AssistedFactory(musicPlatformDelegate);
  }
}
