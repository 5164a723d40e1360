/*
 * Builds DatabaseHelper instances for Dagger. get takes a Context and a MusicPlatformDelegate from
 * its providers, calls the constructor through newInstance, then runs member injection, which only
 * invokes getMusicInfoDatabase. The static create method wraps two providers in a new factory.
 */
package com.quavidex.soundcloud.music.room;

import android.content.Context;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegateProvider;

  public DatabaseHelper_Factory(Provider<Context> contextProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    this.contextProvider = contextProvider;
    this.musicPlatformDelegateProvider = musicPlatformDelegateProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Every call makes a new helper, and each construction builds a fresh database that replaces
    // the shared static one.
    DatabaseHelper instance = newInstance(contextProvider.get(), musicPlatformDelegateProvider.get());
    DatabaseHelper_MembersInjector.injectGetMusicInfoDatabase(instance);
    return instance;
  }

  public static DatabaseHelper_Factory create(Provider<Context> contextProvider,
      Provider<MusicPlatformDelegate> musicPlatformDelegateProvider) {
    return new DatabaseHelper_Factory(contextProvider, musicPlatformDelegateProvider);
  }

  public static DatabaseHelper newInstance(Context context,
      MusicPlatformDelegate musicPlatformDelegate) {
    return new DatabaseHelper(context, musicPlatformDelegate);
  }
}
