/*
 * Hilt_SetPasswordActivity casts its component to this type and calls it first in onCreate.
 */
package com.quavidex.soundcloud.account.activity;

/**
 * Hilt entry point used to inject SetPasswordActivity's fields.
 */
public interface SetPasswordActivity_GeneratedInjector {
  void injectSetPasswordActivity(SetPasswordActivity setPasswordActivity);
}
