/*
 * Dagger members injector for ForgetPasswordSecondActivity. injectMembers takes a UserUtils from
 * the provider on each call and writes it into the activity's package-private userUtils field
 * through injectUserUtils, which can also be called directly. create is a static factory that
 * wraps the provider.
 */
package com.quavidex.soundcloud.account.activity;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForgetPasswordSecondActivity_MembersInjector implements MembersInjector<ForgetPasswordSecondActivity> {
  private final Provider<UserUtils> userUtilsProvider;

  public ForgetPasswordSecondActivity_MembersInjector(Provider<UserUtils> userUtilsProvider) {
    this.userUtilsProvider = userUtilsProvider;
  }

  public static MembersInjector<ForgetPasswordSecondActivity> create(
      Provider<UserUtils> userUtilsProvider) {
    return new ForgetPasswordSecondActivity_MembersInjector(userUtilsProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordSecondActivity instance) {
    injectUserUtils(instance, userUtilsProvider.get());
  }

  public static void injectUserUtils(ForgetPasswordSecondActivity instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }
}
