/*
 * Binds MusicArtistListVM_AssistedFactory into the multibound map of view-model assisted
 * factories. Its key is the view model's fully qualified class name, so a lookup by that name
 * finds this factory.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MusicArtistListVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavidex.soundcloud.music.viewmodel.MusicArtistListVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      MusicArtistListVM_AssistedFactory factory);
}
