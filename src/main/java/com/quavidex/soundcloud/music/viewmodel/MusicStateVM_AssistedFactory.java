/*
 * Builds MusicStateVM instances for Hilt's ViewModel factory map, taking a MusicPlatformDelegate
 * from the injected provider on each create call; the SavedStateHandle is not used.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MusicStateVM_AssistedFactory
    implements ViewModelAssistedFactory<MusicStateVM> {
  private final Provider<MusicPlatformDelegate> musicPlatformDelegate;

  @Inject
  MusicStateVM_AssistedFactory(Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    this.musicPlatformDelegate = musicPlatformDelegate;
  }

  @Override
  public MusicStateVM create(SavedStateHandle handle) {
    // The provider is queried per create call, so whether ViewModels share one delegate depends on
    // that binding's scope.
    return new MusicStateVM(musicPlatformDelegate.get());
  }
}
