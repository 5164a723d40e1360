/*
 * Declares the one method that injects dependencies into an AmbientSoundActivity instance.
 */
package com.quavidex.soundcloud.headset.activity;

public interface AmbientSoundActivity_GeneratedInjector {
  void injectAmbientSoundActivity(AmbientSoundActivity ambientSoundActivity);
}
