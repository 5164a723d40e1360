/*
 * Declares the hook Hilt uses to inject dependencies into a ConnectTipDialog.
 */
package com.quavidex.soundcloud.device.dialog;

public interface ConnectTipDialog_GeneratedInjector {
  void injectConnectTipDialog(ConnectTipDialog connectTipDialog);
}
