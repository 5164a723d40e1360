package com.quavidex.soundcloud.music.viewmodel;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MusicPlaylistVM_AssistedFactory: it holds the two providers and hands them,
 * unresolved, to each new assisted factory.
 */
public final class MusicPlaylistVM_AssistedFactory_Factory implements Factory<MusicPlaylistVM_AssistedFactory> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegateProvider;

  public MusicPlaylistVM_AssistedFactory_Factory(Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.musicPlatformDelegateProvider = musicPlatformDelegateProvider;
  }

  @Override
  public MusicPlaylistVM_AssistedFactory get() {
    // A new assisted factory per call; argument order must match its constructor, helper first and
    // delegate second.
    return newInstance(databaseHelperProvider, musicPlatformDelegateProvider);
  }

  /**
   * Static creation for wiring code, equivalent to the public constructor.
   */
  public static MusicPlaylistVM_AssistedFactory_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    return new MusicPlaylistVM_AssistedFactory_Factory(databaseHelperProvider, musicPlatformDelegateProvider);
  }

  /**
   * Builds the assisted factory directly from the two providers, without the Factory wrapper.
   */
  public static MusicPlaylistVM_AssistedFactory newInstance(Provider<DatabaseHelper> databaseHelper,
      Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    return new MusicPlaylistVM_AssistedFactory(databaseHelper, musicPlatformDelegate);
  }
}
