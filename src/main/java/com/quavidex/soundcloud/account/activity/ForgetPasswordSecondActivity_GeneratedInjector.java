package com.quavidex.soundcloud.account.activity;

/**
 * Hilt injection entry point for ForgetPasswordSecondActivity.
 */
public interface ForgetPasswordSecondActivity_GeneratedInjector {
  void injectForgetPasswordSecondActivity(
      ForgetPasswordSecondActivity forgetPasswordSecondActivity);
}
