/*
 * Declares the single method that injects dependencies into an AncSE7Activity instance.
 */
package com.quavidex.soundcloud.se7;

public interface AncSE7Activity_GeneratedInjector {
  void injectAncSE7Activity(AncSE7Activity ancSE7Activity);
}
