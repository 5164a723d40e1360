/*
 * Sets LoginOrRegisterActivity's userUtils field from a provider. injectMembers asks the provider
 * for a value on each call and passes it to the static injectUserUtils. That method writes the
 * package-private field directly and can also be called with a UserUtils the caller already holds.
 */
package com.quavidex.soundcloud.account.activity;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginOrRegisterActivity_MembersInjector implements MembersInjector<LoginOrRegisterActivity> {
  private final Provider<UserUtils> userUtilsProvider;

  public LoginOrRegisterActivity_MembersInjector(Provider<UserUtils> userUtilsProvider) {
    this.userUtilsProvider = userUtilsProvider;
  }

  public static MembersInjector<LoginOrRegisterActivity> create(
      Provider<UserUtils> userUtilsProvider) {
    return new LoginOrRegisterActivity_MembersInjector(userUtilsProvider);
  }

  @Override
  public void injectMembers(LoginOrRegisterActivity instance) {
    injectUserUtils(instance, userUtilsProvider.get());
  }

  /**
   * The annotation records which field this method writes.
   */
  @InjectedFieldSignature("com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity.userUtils")
  public static void injectUserUtils(LoginOrRegisterActivity instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }
}
