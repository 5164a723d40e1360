/*
 * Builds ChangeVM instances for Hilt's ViewModel lookup, taking the Application from its provider
 * on each create call.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ChangeVM_AssistedFactory implements ViewModelAssistedFactory<ChangeVM> {
    private final Provider<Application> application;

    @Inject
    ChangeVM_AssistedFactory(Provider<Application> application) {
        this.application = application;
    }

    /**
     * The SavedStateHandle is not passed on, because ChangeVM takes only the Application.
     */
    @NonNull
    @Override
    public ChangeVM create(@NonNull SavedStateHandle arg) {
        return new ChangeVM(application.get());

    }
}
