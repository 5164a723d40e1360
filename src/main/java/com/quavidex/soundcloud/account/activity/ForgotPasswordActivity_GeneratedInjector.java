/*
 * Injection entry point that takes a ForgotPasswordActivity instance.
 */
package com.quavidex.soundcloud.account.activity;

public interface ForgotPasswordActivity_GeneratedInjector {
  void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
