/*
 * Builds SignUpVm instances for the view model framework. The Application and UserUtils providers
 * are injected once, and each create call takes values from them to construct a new view model,
 * without using the SavedStateHandle argument.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.account.utils.UserUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SignUpVm_AssistedFactory implements ViewModelAssistedFactory<SignUpVm> {
    private final Provider<Application> application;

    private final Provider<UserUtils> userUtils;

    @Inject
    SignUpVm_AssistedFactory(Provider<Application> application, Provider<UserUtils> userUtils) {
        this.application = application;
        this.userUtils = userUtils;
    }

    @Override
    public SignUpVm create(SavedStateHandle arg0) {
        return new SignUpVm(application.get(), userUtils.get());
    }
}
