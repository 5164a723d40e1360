/*
 * Registers MusicStateVM_AssistedFactory in Dagger's multibound ViewModel factory map, keyed by
 * the ViewModel's fully qualified class name, for Hilt lookup.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MusicStateVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavidex.soundcloud.music.viewmodel.MusicStateVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(MusicStateVM_AssistedFactory factory);
}
