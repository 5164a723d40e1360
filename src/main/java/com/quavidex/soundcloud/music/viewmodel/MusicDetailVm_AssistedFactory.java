/*
 * Builds MusicDetailVm instances for Hilt's ViewModel factory, taking the delegate from an
 * injected provider.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MusicDetailVm_AssistedFactory implements ViewModelAssistedFactory<MusicDetailVm> {
  private final Provider<MusicPlatformDelegate> musicPlatformDelegate;

  @Inject
  MusicDetailVm_AssistedFactory(Provider<MusicPlatformDelegate> musicPlatformDelegate) {
    this.musicPlatformDelegate = musicPlatformDelegate;
  }

  @Override
  public MusicDetailVm create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on, and the provider is queried again on each create
    // call.
    return new MusicDetailVm(musicPlatformDelegate.get());
  }
}
