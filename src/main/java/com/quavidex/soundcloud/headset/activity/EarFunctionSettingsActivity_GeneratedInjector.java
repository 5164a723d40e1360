/*
 * Declares the one method that injects dependencies into an EarFunctionSettingsActivity instance.
 */
package com.quavidex.soundcloud.headset.activity;

public interface EarFunctionSettingsActivity_GeneratedInjector {
  void injectEarFunctionSettingsActivity(
      EarFunctionSettingsActivity earFunctionSettingsActivity);
}
