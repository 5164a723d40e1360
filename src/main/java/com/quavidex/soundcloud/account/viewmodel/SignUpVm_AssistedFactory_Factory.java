/*
 * Supplies SignUpVm_AssistedFactory to the dependency graph by holding the two providers and
 * passing the providers themselves, not their values, to the assisted factory's constructor. get
 * delegates to newInstance, so each call returns a new assisted factory. The static create builds
 * this factory from providers, and newInstance builds the assisted factory directly.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpVm_AssistedFactory_Factory implements Factory<SignUpVm_AssistedFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public SignUpVm_AssistedFactory_Factory(Provider<Application> applicationProvider,
      Provider<UserUtils> userUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  @Override
  public SignUpVm_AssistedFactory get() {
    return newInstance(applicationProvider, userUtilsProvider);
  }

  public static SignUpVm_AssistedFactory_Factory create(Provider<Application> applicationProvider,
      Provider<UserUtils> userUtilsProvider) {
    return new SignUpVm_AssistedFactory_Factory(applicationProvider, userUtilsProvider);
  }

  public static SignUpVm_AssistedFactory newInstance(Provider<Application> applicationProvider,
      Provider<UserUtils> userUtilsProvider) {
    return new SignUpVm_AssistedFactory(applicationProvider, userUtilsProvider);
  }
}
