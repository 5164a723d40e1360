/*
 * Declares the method that injects ResetPasswordActivity's members.
 */
package com.quavidex.soundcloud.profile.activity;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
