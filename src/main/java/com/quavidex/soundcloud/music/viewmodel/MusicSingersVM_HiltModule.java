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
public interface MusicSingersVM_HiltModule {
  /**
   * Registers the assisted factory in the view model factory map under the fully qualified class
   * name, which must match the class exactly.
   */
  @Binds
  @IntoMap
  @StringKey("com.quavidex.soundcloud.music.viewmodel.MusicSingersVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(MusicSingersVM_AssistedFactory factory);
}
