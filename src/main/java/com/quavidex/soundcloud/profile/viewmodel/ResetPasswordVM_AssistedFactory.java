/*
 * Builds ResetPasswordVM instances for the view-model map, resolving the Application and UserUtils
 * providers each time create is called; the SavedStateHandle argument is accepted but not passed
 * to the view model.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import android.app.Application;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.quavidex.soundcloud.account.utils.UserUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ResetPasswordVM_AssistedFactory implements ViewModelAssistedFactory<ResetPasswordVM> {
  private final Provider<Application> application;

  private final Provider<UserUtils> userUtils;

  @Inject
  ResetPasswordVM_AssistedFactory(Provider<Application> application,
      Provider<UserUtils> userUtils) {
    this.application = application;
    this.userUtils = userUtils;
  }

  @Override
  public ResetPasswordVM create(SavedStateHandle arg0) {
    return new ResetPasswordVM(application.get(), userUtils.get());
  }
}
