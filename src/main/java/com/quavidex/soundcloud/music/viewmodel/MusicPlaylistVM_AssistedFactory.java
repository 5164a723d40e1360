/*
 * Creates MusicPlaylistVM for Hilt, pulling the database helper and the player delegate from
 * injected providers.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MusicPlaylistVM_AssistedFactory implements ViewModelAssistedFactory<MusicPlaylistVM> {
  private final Provider<DatabaseHelper> databaseHelper;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegate;

  @Inject
  MusicPlaylistVM_AssistedFactory(Provider<DatabaseHelper> databaseHelper,
      Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    // Providers are stored, not resolved, so lookup waits until a ViewModel is created.
    this.databaseHelper = databaseHelper;
    this.musicPlatformDelegate = musicPlatformDelegate;
  }

  @Override
  public MusicPlaylistVM create(SavedStateHandle arg0) {
    // Both providers are queried on every call, and the SavedStateHandle argument is not used.
    return new MusicPlaylistVM(databaseHelper.get(), musicPlatformDelegate.get());
  }
}
