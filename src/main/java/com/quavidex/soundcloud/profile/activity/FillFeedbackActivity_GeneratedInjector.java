/*
 * Declares one method that injects dependencies into a FillFeedbackActivity.
 */
package com.quavidex.soundcloud.profile.activity;

public interface FillFeedbackActivity_GeneratedInjector {
  void injectFillFeedbackActivity(FillFeedbackActivity fillFeedbackActivity);
}
