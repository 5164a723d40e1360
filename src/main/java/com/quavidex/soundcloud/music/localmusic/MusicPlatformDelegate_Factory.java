/*
 * Builds MusicPlatformDelegate objects for Dagger injection: create wraps a Context provider, and
 * get pulls a Context from it on each call and passes it to newInstance, which runs the
 * constructor.
 */
package com.quavidex.soundcloud.music.localmusic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicPlatformDelegate_Factory implements Factory<MusicPlatformDelegate> {
  private final Provider<Context> contextProvider;

  public MusicPlatformDelegate_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicPlatformDelegate get() {
    // Each call builds a new delegate, and with it a new local backend.
    return newInstance(contextProvider.get());
  }

  public static MusicPlatformDelegate_Factory create(Provider<Context> contextProvider) {
    return new MusicPlatformDelegate_Factory(contextProvider);
  }

  public static MusicPlatformDelegate newInstance(Context context) {
    return new MusicPlatformDelegate(context);
  }
}
