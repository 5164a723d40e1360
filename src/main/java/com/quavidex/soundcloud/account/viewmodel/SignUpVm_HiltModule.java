/*
 * Registers SignUpVm_AssistedFactory in a multibound map under SignUpVm's fully qualified class
 * name, so the factory can be looked up by that string key.
 */
package com.quavidex.soundcloud.account.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SignUpVm_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavidex.soundcloud.account.viewmodel.SignUpVm")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      SignUpVm_AssistedFactory factory);
}
