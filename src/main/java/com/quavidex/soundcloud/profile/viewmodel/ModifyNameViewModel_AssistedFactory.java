package com.quavidex.soundcloud.profile.viewmodel;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.account.utils.UserUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds a ModifyNameViewModel on request by resolving its Application and UserUtils providers at
 * creation time; the SavedStateHandle argument goes unused.
 */
public final class ModifyNameViewModel_AssistedFactory implements ViewModelAssistedFactory<ModifyNameViewModel> {
  private final Provider<Application> application;

  private final Provider<UserUtils> userUtils;

   @Inject ModifyNameViewModel_AssistedFactory(Provider<Application> application,
       Provider<UserUtils> userUtils) {
    this.application = application;
    this.userUtils = userUtils;
  }

  @Override
  public ModifyNameViewModel create(SavedStateHandle handle) {
    // Calls get() on both providers for each new view model, so each one registers as a listener
    // with whatever UserUtils the provider supplies then.
    return new ModifyNameViewModel(application.get(), userUtils.get());
  }
}
