/*
 * Builds MusicAlbumsVM instances for the view-model factory and obtains a DatabaseHelper and a
 * MusicPlatformDelegate from the providers on each create call.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MusicAlbumsVM_AssistedFactory implements ViewModelAssistedFactory<MusicAlbumsVM> {
  private final Provider<DatabaseHelper> databaseHelper;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegate;

  @Inject
  MusicAlbumsVM_AssistedFactory(Provider<DatabaseHelper> databaseHelper,
      Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    this.databaseHelper = databaseHelper;
    this.musicPlatformDelegate = musicPlatformDelegate;
  }

  /**
   * Ignores the SavedStateHandle and returns a new view model on every call.
   */
  @Override
  public MusicAlbumsVM create(SavedStateHandle handle) {
    return new MusicAlbumsVM(databaseHelper.get(), musicPlatformDelegate.get());
  }
}
