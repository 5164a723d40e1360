/*
 * Declares the one method that injects dependencies into an AncActivity instance.
 */
package com.quavidex.soundcloud.headset.activity;

public interface AncActivity_GeneratedInjector {
  void injectAncActivity(AncActivity ancActivity);
}
