/*
 * Dagger factory that makes MainDeviceViewModel_AssistedFactory instances from the two providers
 * it holds. get and the static newInstance pass the providers themselves, not their values. As a
 * result, the Application and UserUtils are resolved only when the assisted factory's create runs.
 * The static create builds this factory from the providers.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainDeviceViewModel_AssistedFactory_Factory implements Factory<MainDeviceViewModel_AssistedFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public MainDeviceViewModel_AssistedFactory_Factory(Provider<Application> applicationProvider, Provider<UserUtils> userUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  @Override
  public MainDeviceViewModel_AssistedFactory get() {
    // Each get returns a new assisted factory; nothing is cached here.
    return newInstance(applicationProvider, userUtilsProvider);
  }

  public static MainDeviceViewModel_AssistedFactory_Factory create(
      Provider<Application> applicationProvider, Provider<UserUtils> userUtilsProvider) {
    return new MainDeviceViewModel_AssistedFactory_Factory(applicationProvider, userUtilsProvider);
  }

  public static MainDeviceViewModel_AssistedFactory newInstance(
      Provider<Application> application, Provider<UserUtils> userUtils) {
    return new MainDeviceViewModel_AssistedFactory(application, userUtils);
  }
}
