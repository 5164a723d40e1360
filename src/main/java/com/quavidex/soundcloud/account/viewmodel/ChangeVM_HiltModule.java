/*
 * Adds ChangeVM_AssistedFactory to Hilt's multibound map of ViewModel factories, keyed by
 * ChangeVM's fully qualified class name, so ChangeVM requests resolve to it.
 */
package com.quavidex.soundcloud.account.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface ChangeVM_HiltModule {
    @Binds
    @IntoMap
    @StringKey("com.quavidex.soundcloud.account.viewmodel.ChangeVM")
    ViewModelAssistedFactory<? extends ViewModel> bind(ChangeVM_AssistedFactory factory);
}
