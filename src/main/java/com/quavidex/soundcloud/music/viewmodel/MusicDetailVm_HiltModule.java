package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * A generated Hilt module to provide {@code androidx.lifecycle.ViewModel} assisted injection
 * bindings into the map.
 */
@dagger.Module
public interface MusicDetailVm_HiltModule {
  /**
   * Puts the assisted factory into the view model factory map keyed by the class's fully qualified
   * name; the key must match that name exactly.
   */
  @Binds
  @IntoMap
  @StringKey("com.quavidex.soundcloud.music.viewmodel.MusicDetailVm")
  ViewModelAssistedFactory<? extends ViewModel> bind(MusicDetailVm_AssistedFactory factory);
}
