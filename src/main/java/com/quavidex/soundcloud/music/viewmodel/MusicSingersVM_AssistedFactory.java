package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates MusicSingersVM for Hilt, pulling the database helper and the player delegate from
 * injected providers.
 */
public final class MusicSingersVM_AssistedFactory implements ViewModelAssistedFactory<MusicSingersVM> {
  private final Provider<DatabaseHelper> databaseHelper;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegate;

  @Inject
  MusicSingersVM_AssistedFactory(Provider<DatabaseHelper> databaseHelper,
      Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    // Providers are kept unresolved; their get calls happen only inside create.
    this.databaseHelper = databaseHelper;
    this.musicPlatformDelegate = musicPlatformDelegate;
  }

  @Override
  public MusicSingersVM create(SavedStateHandle arg0) {
    // Both providers are queried on every call, and the SavedStateHandle argument is ignored.
    return new MusicSingersVM(databaseHelper.get(), musicPlatformDelegate.get());
  }
}
