/*
 * Adds CodeVM_AssistedFactory to Hilt's multibound map of ViewModel factories, keyed by CodeVM's
 * fully qualified class name, so CodeVM requests resolve to it.
 */
package com.quavidex.soundcloud.account.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface CodeVM_HiltModule {
    @Binds
    @IntoMap
    @StringKey("com.quavidex.soundcloud.account.viewmodel.CodeVM")
    ViewModelAssistedFactory<? extends ViewModel> bind(CodeVM_AssistedFactory factory);
}
