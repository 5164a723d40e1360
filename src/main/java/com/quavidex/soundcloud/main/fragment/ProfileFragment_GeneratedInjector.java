/*
 * Injection entry point that a Hilt component uses to fill a ProfileFragment.
 */
package com.quavidex.soundcloud.main.fragment;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
