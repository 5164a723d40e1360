/*
 * Injection entry point that a Hilt component uses to fill a SleepFragment.
 */
package com.quavidex.soundcloud.main.fragment;

public interface SleepFragment_GeneratedInjector {
  void injectSleepFragment(SleepFragment sleepFragment);
}
