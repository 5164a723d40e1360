/*
 * Declares one method that takes a HomeFragment to inject.
 */
package com.quavidex.soundcloud.main.fragment;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment fragment);
}
