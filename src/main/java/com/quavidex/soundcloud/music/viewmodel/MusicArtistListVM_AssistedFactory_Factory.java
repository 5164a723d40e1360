/*
 * Dagger factory that yields MusicArtistListVM_AssistedFactory objects from two providers. create
 * wraps the providers in this class, and get() goes through the static newInstance, so either
 * route builds the assisted factory the same way. No DatabaseHelper or MusicPlatformDelegate is
 * fetched here, because the providers pass through untouched until a view model is created.
 */
package com.quavidex.soundcloud.music.viewmodel;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicArtistListVM_AssistedFactory_Factory implements Factory<MusicArtistListVM_AssistedFactory> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegateProvider;

  public MusicArtistListVM_AssistedFactory_Factory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.musicPlatformDelegateProvider = musicPlatformDelegateProvider;
  }

  @Override
  public MusicArtistListVM_AssistedFactory get() {
    return newInstance(databaseHelperProvider, musicPlatformDelegateProvider);
  }

  public static MusicArtistListVM_AssistedFactory_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    return new MusicArtistListVM_AssistedFactory_Factory(databaseHelperProvider, musicPlatformDelegateProvider);
  }

  public static MusicArtistListVM_AssistedFactory newInstance(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    return new MusicArtistListVM_AssistedFactory(databaseHelperProvider, musicPlatformDelegateProvider);
  }
}
