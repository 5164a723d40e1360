/*
 * Registers MainDeviceViewModel_AssistedFactory in Dagger's map of ViewModel factories. The map
 * key is the fully qualified class name of MainDeviceViewModel, so a lookup by that name finds
 * this factory.
 */
package com.quavidex.soundcloud.device.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MainDeviceViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      MainDeviceViewModel_AssistedFactory factory);
}
