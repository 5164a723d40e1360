/*
 * Supplies PersonalInformationActivity's UserUtils field from a Provider. The constructor or
 * create stores the provider. Each injectMembers call then fetches one instance and passes it to
 * injectUserUtils, which writes the package-private field directly.
 */
package com.quavidex.soundcloud.profile.activity;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalInformationActivity_MembersInjector implements MembersInjector<PersonalInformationActivity> {
  private final Provider<UserUtils> userUtilsProvider;

  public PersonalInformationActivity_MembersInjector(Provider<UserUtils> userUtilsProvider) {
    this.userUtilsProvider = userUtilsProvider;
  }

  public static MembersInjector<PersonalInformationActivity> create(
      Provider<UserUtils> userUtilsProvider) {
    return new PersonalInformationActivity_MembersInjector(userUtilsProvider);
  }

  @Override
  public void injectMembers(PersonalInformationActivity instance) {
    // get is called on every injection, so whether instances are shared depends on the provider's
    // scope.
    injectUserUtils(instance, userUtilsProvider.get());
  }

  public static void injectUserUtils(PersonalInformationActivity instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }
}
