/*
 * Builds MusicAlbumListVM instances for the view-model factory and resolves the DatabaseHelper and
 * MusicPlatformDelegate providers anew on each create call.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MusicAlbumListVM_AssistedFactory implements ViewModelAssistedFactory<MusicAlbumListVM> {
  private final Provider<DatabaseHelper> databaseHelper;

  private final Provider<MusicPlatformDelegate> musicPlatformDelegate;

  @Inject
  MusicAlbumListVM_AssistedFactory(Provider<DatabaseHelper> databaseHelper,
      Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    this.databaseHelper = databaseHelper;
    this.musicPlatformDelegate = musicPlatformDelegate;
  }

  /**
   * The SavedStateHandle argument is not used, and each call gives a new view model wired to what
   * the two providers return right then.
   */
  @Override
  public MusicAlbumListVM create(SavedStateHandle handle) {
    return new MusicAlbumListVM(databaseHelper.get(), musicPlatformDelegate.get());
  }
}
