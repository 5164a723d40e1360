/*
 * Declares the one method that injects dependencies into a MicrophoneActivity instance.
 */
package com.quavidex.soundcloud.headset.activity;

public interface MicrophoneActivity_GeneratedInjector {
  void injectMicrophoneActivity(MicrophoneActivity microphoneActivity);
}
