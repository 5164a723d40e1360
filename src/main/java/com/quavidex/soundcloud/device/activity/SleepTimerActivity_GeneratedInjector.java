/*
 * Hilt entry point through which dependencies are injected into a SleepTimerActivity.
 */
package com.quavidex.soundcloud.device.activity;

public interface SleepTimerActivity_GeneratedInjector {
  void injectSleepTimerActivity(SleepTimerActivity sleepTimerActivity);
}
