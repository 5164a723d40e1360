/*
 * Hilt_LoginOrRegisterActivity casts its component to this type and calls it before the parent's
 * onCreate.
 */
package com.quavidex.soundcloud.account.activity;

/**
 * Hilt entry point used to inject LoginOrRegisterActivity's fields.
 */
public interface LoginOrRegisterActivity_GeneratedInjector {
  void injectLoginOrRegisterActivity(LoginOrRegisterActivity loginOrRegisterActivity);
}
