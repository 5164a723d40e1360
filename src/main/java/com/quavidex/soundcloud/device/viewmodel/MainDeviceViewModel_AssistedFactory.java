/*
 * Builds MainDeviceViewModel for Hilt's ViewModel factory map. Each time create runs, it takes the
 * Application and UserUtils from their providers. The SavedStateHandle argument is not used.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.account.utils.UserUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MainDeviceViewModel_AssistedFactory implements ViewModelAssistedFactory<MainDeviceViewModel> {
  private final Provider<Application> application;

  private final Provider<UserUtils> userUtils;

  @Inject
  MainDeviceViewModel_AssistedFactory(Provider<Application> application,
      Provider<UserUtils> userUtils) {
    this.application = application;
    this.userUtils = userUtils;
  }

  @Override
  public MainDeviceViewModel create(SavedStateHandle arg0) {
    // Both providers are queried on every create call, so each new ViewModel gets whatever
    // instances the providers return at that moment.
    return new MainDeviceViewModel(application.get(), userUtils.get());
  }
}
