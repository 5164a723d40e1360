/*
 * Builds CodeVM instances for Hilt's ViewModel lookup, resolving the Application and the UserUtils
 * from their providers on each create call.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.account.utils.UserUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CodeVM_AssistedFactory implements ViewModelAssistedFactory<CodeVM> {

    private final Provider<Application> application;
    private final Provider<UserUtils> userUtils;

    @Inject
    CodeVM_AssistedFactory(Provider<Application> application, Provider<UserUtils> userUtils) {
        this.application = application;
        this.userUtils = userUtils;
    }

    /**
     * The SavedStateHandle is ignored; each call asks both providers again and passes what they
     * return straight to the CodeVM constructor.
     */
    @NonNull
    @Override
    public CodeVM create(@NonNull SavedStateHandle arg) {
        return new CodeVM(application.get(), userUtils.get());
    }
}
