/*
 * Declares the method that injects this activity's members.
 */
package com.quavidex.soundcloud.profile.activity;

public interface PersonalInformationActivity_GeneratedInjector {
  void injectPersonalInformationActivity(PersonalInformationActivity personalInformationActivity);
}
