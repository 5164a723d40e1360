/*
 * Contract the activity component implements; Hilt_SplashActivity casts its component to this type
 * to inject SplashActivity.
 */
package com.quavidex.soundcloud.main.activity;

/**
 * Hilt entry point used to inject SplashActivity's fields.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
