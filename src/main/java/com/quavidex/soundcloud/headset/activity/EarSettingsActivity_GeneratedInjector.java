/*
 * Declares the one method that injects dependencies into an EarSettingsActivity instance.
 */
package com.quavidex.soundcloud.headset.activity;

public interface EarSettingsActivity_GeneratedInjector {
  void injectEarSettingsActivity(EarSettingsActivity earSettingsActivity);
}
