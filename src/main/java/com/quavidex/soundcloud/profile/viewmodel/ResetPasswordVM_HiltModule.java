/*
 * Registers ResetPasswordVM_AssistedFactory in a multibound map of view-model factories, keyed by
 * the fully qualified ResetPasswordVM class name, so a lookup by that string yields this factory.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ResetPasswordVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavidex.soundcloud.profile.viewmodel.ResetPasswordVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(ResetPasswordVM_AssistedFactory factory);
}
