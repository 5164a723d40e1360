/*
 * Dagger factory that yields LocalMusicPlayListVM_AssistedFactory objects from two providers. The
 * static create wraps the providers in this class, and get() calls the static newInstance, so both
 * paths build the assisted factory the same way. The providers are passed through unresolved, so
 * no DatabaseHelper or MusicPlatformDelegate is obtained until the assisted factory's own create
 * method runs.
 */
package com.quavidex.soundcloud.music.viewmodel;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalMusicPlayListVM_AssistedFactory_Factory implements Factory<LocalMusicPlayListVM_AssistedFactory> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegateProvider;

  public LocalMusicPlayListVM_AssistedFactory_Factory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.musicPlatformDelegateProvider = musicPlatformDelegateProvider;
  }

  @Override
  public LocalMusicPlayListVM_AssistedFactory get() {
    return newInstance(databaseHelperProvider, musicPlatformDelegateProvider);
  }

  public static LocalMusicPlayListVM_AssistedFactory_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    return new LocalMusicPlayListVM_AssistedFactory_Factory(databaseHelperProvider, musicPlatformDelegateProvider);
  }

  public static LocalMusicPlayListVM_AssistedFactory newInstance(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    return new LocalMusicPlayListVM_AssistedFactory(databaseHelperProvider, musicPlatformDelegateProvider);
  }
}
