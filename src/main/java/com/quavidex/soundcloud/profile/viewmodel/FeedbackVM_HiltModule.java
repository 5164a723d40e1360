/*
 * Adds FeedbackVM_AssistedFactory to the multibound map of ViewModel factories under the fully
 * qualified class name of FeedbackVM.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FeedbackVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavidex.soundcloud.profile.viewmodel.FeedbackVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(FeedbackVM_AssistedFactory factory);
}
