/*
 * Hilt_LoginActivity casts its component to this type and calls it first in onCreate.
 */
package com.quavidex.soundcloud.account.activity;

/**
 * Hilt entry point used to inject LoginActivity's fields.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
