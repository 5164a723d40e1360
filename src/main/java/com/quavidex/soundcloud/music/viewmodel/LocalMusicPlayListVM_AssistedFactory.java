/*
 * Builds LocalMusicPlayListVM instances for the view-model factory. It holds providers rather than
 * instances, so each create call asks for a DatabaseHelper and a MusicPlatformDelegate at that
 * moment.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LocalMusicPlayListVM_AssistedFactory implements ViewModelAssistedFactory<LocalMusicPlayListVM> {
  private final Provider<DatabaseHelper> databaseHelper;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegate;

  @Inject
  LocalMusicPlayListVM_AssistedFactory(Provider<DatabaseHelper> databaseHelper,
      Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    this.databaseHelper = databaseHelper;
    this.musicPlatformDelegate = musicPlatformDelegate;
  }

  /**
   * The SavedStateHandle is not passed on because the view model's constructor takes no saved
   * state, and every call builds a new view model.
   */
  @Override
  public LocalMusicPlayListVM create(SavedStateHandle handle) {
    return new LocalMusicPlayListVM(databaseHelper.get(), musicPlatformDelegate.get());
  }
}
