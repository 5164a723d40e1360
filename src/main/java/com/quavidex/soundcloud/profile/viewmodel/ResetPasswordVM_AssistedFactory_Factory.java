/*
 * Produces ResetPasswordVM_AssistedFactory objects from the Application and UserUtils providers.
 * get and newInstance hand over the providers themselves rather than resolved values, so both are
 * looked up only when a view model is created. create is the static entry that builds this factory
 * from the two providers.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import android.app.Application;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordVM_AssistedFactory_Factory implements Factory<ResetPasswordVM_AssistedFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public ResetPasswordVM_AssistedFactory_Factory(Provider<Application> applicationProvider,
      Provider<UserUtils> userUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  @Override
  public ResetPasswordVM_AssistedFactory get() {
    // Each call returns a new assisted factory; nothing is cached here.
    return newInstance(applicationProvider, userUtilsProvider);
  }

  public static ResetPasswordVM_AssistedFactory_Factory create(
      Provider<Application> applicationProvider, Provider<UserUtils> userUtilsProvider) {
    return new ResetPasswordVM_AssistedFactory_Factory(applicationProvider, userUtilsProvider);
  }

  public static ResetPasswordVM_AssistedFactory newInstance(Provider<Application> application,
      Provider<UserUtils> userUtils) {
    return new ResetPasswordVM_AssistedFactory(application, userUtils);
  }
}
