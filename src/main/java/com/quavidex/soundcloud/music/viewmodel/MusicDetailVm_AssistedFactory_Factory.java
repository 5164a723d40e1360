/*
 * Dagger factory that produces MusicDetailVm_AssistedFactory objects from a provider of the player
 * delegate.
 */
package com.quavidex.soundcloud.music.viewmodel;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicDetailVm_AssistedFactory_Factory implements Factory<MusicDetailVm_AssistedFactory> {
  private final Provider<MusicPlatformDelegate> musicPlatformDelegateProvider;

  public MusicDetailVm_AssistedFactory_Factory(
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    this.musicPlatformDelegateProvider = musicPlatformDelegateProvider;
  }

  @Override
  public MusicDetailVm_AssistedFactory get() {
    // Each call builds a new assisted factory that shares the same provider.
    return newInstance(musicPlatformDelegateProvider);
  }

  /**
   * Static entry point for wiring code; it only wraps the provider and creates nothing else.
   */
  public static MusicDetailVm_AssistedFactory_Factory create(
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    return new MusicDetailVm_AssistedFactory_Factory(musicPlatformDelegateProvider);
  }

  /**
   * Direct construction of the assisted factory, usable without the Factory wrapper.
   */
  public static MusicDetailVm_AssistedFactory newInstance(
      Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    return new MusicDetailVm_AssistedFactory(musicPlatformDelegate);
  }
}
