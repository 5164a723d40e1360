/*
 * Dagger members injector for ProfileFragment. Each injectMembers call asks the provider for a
 * UserUtils and passes it to the static setter, which assigns the fragment's package-private
 * userUtils field directly. Because a new value is fetched on every call, whether the fragments
 * share one UserUtils depends on the provider's scope.
 */
package com.quavidex.soundcloud.main.fragment;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<UserUtils> userUtilsProvider;

  public ProfileFragment_MembersInjector(Provider<UserUtils> userUtilsProvider) {
    this.userUtilsProvider = userUtilsProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<UserUtils> userUtilsProvider) {
    return new ProfileFragment_MembersInjector(userUtilsProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectUserUtils(instance, userUtilsProvider.get());
  }

  @InjectedFieldSignature("com.quavidex.soundcloud.main.fragment.ProfileFragment.userUtils")
  public static void injectUserUtils(ProfileFragment instance, UserUtils userUtils) {
    // Plain field assignment, possible only because the field is package-private and this class
    // sits in the same package.
    instance.userUtils = userUtils;
  }
}
