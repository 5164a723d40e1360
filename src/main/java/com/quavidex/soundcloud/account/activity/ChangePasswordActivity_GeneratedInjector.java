/*
 * Injection entry point that takes a ChangePasswordActivity instance.
 */
package com.quavidex.soundcloud.account.activity;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
