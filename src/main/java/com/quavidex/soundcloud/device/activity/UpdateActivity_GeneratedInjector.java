/*
 * Hilt entry point through which dependencies are injected into an UpdateActivity.
 */
package com.quavidex.soundcloud.device.activity;

public interface UpdateActivity_GeneratedInjector {
  void injectUpdateActivity(UpdateActivity updateActivity);
}
