/*
 * Dagger factory that produces FeedbackVM_AssistedFactory instances. It holds the two providers
 * and passes the providers themselves, not their values, to each new assisted factory, so
 * Application and UserUtils are resolved only when a FeedbackVM is actually created.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import android.app.Application;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackVM_AssistedFactory_Factory implements Factory<FeedbackVM_AssistedFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public FeedbackVM_AssistedFactory_Factory(Provider<Application> applicationProvider,
      Provider<UserUtils> userUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  @Override
  public FeedbackVM_AssistedFactory get() {
    // Returns a new assisted factory on every call; nothing is cached here.
    return newInstance(applicationProvider, userUtilsProvider);
  }

  /**
   * create wraps the providers in this Dagger factory, while newInstance skips that step and
   * builds the assisted factory directly.
   */
  public static FeedbackVM_AssistedFactory_Factory create(Provider<Application> applicationProvider,
      Provider<UserUtils> userUtilsProvider) {
    return new FeedbackVM_AssistedFactory_Factory(applicationProvider, userUtilsProvider);
  }

  public static FeedbackVM_AssistedFactory newInstance(Provider<Application> application,
      Provider<UserUtils> userUtils) {
    return new FeedbackVM_AssistedFactory(application, userUtils);
  }
}
