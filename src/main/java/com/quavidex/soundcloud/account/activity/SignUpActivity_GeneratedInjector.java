/*
 * Declares the single method through which a SignUpActivity instance receives its injected
 * dependencies.
 */
package com.quavidex.soundcloud.account.activity;

public interface SignUpActivity_GeneratedInjector {
  void injectSignUpActivity(SignUpActivity signUpActivity);
}
