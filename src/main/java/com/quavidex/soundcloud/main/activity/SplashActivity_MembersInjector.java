/*
 * Fills SplashActivity's two @Inject fields from their providers. injectMembers asks each provider
 * for a value in a fixed order, userUtil then databaseHelper, and hands it to a static per-field
 * setter. The setters write the package-private fields directly, so this class and SplashActivity
 * must share a package.
 */
package com.quavidex.soundcloud.main.activity;

import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserUtils> userUtilProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Keeps the providers without calling them; values are fetched only when injectMembers runs.
   */
  public SplashActivity_MembersInjector(Provider<UserUtils> userUtilProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.userUtilProvider = userUtilProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<UserUtils> userUtilProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new SplashActivity_MembersInjector(userUtilProvider, databaseHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call asks the provider again; whether it returns a shared or a new instance depends on
    // how the binding is scoped.
    injectUserUtil(instance, userUtilProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
  }

  /**
   * The annotation names the exact field that the setter below writes.
   */
  @InjectedFieldSignature("com.quavidex.soundcloud.main.activity.SplashActivity.userUtil")
  public static void injectUserUtil(SplashActivity instance, UserUtils userUtil) {
    instance.userUtil = userUtil;
  }

  @InjectedFieldSignature("com.quavidex.soundcloud.main.activity.SplashActivity.databaseHelper")
  public static void injectDatabaseHelper(SplashActivity instance, DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
