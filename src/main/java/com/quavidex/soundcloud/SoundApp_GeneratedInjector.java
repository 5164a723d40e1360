/*
 * Lets the application component inject SoundApp's members.
 */
package com.quavidex.soundcloud;

public interface SoundApp_GeneratedInjector {
  void injectSoundApp(SoundApp soundApp);
}
