/*
 * Supplies UserUtils to Dagger. get builds a fresh UserUtils on each call, while create returns
 * one shared factory kept in a holder class that is initialized on first use.
 */
package com.quavidex.soundcloud.account.utils;

import dagger.internal.Factory;

public final class UserUtils_Factory implements Factory<UserUtils> {
  @Override
  public UserUtils get() {
    return newInstance();
  }

  public static UserUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserUtils newInstance() {
    return new UserUtils();
  }

  private static final class InstanceHolder {
    private static final UserUtils_Factory INSTANCE = new UserUtils_Factory();
  }
}
