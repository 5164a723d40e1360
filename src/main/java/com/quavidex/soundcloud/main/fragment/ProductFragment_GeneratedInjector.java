/*
 * Declares one method that takes a ProductFragment to inject.
 */
package com.quavidex.soundcloud.main.fragment;

public interface ProductFragment_GeneratedInjector {
  void injectProductFragment(ProductFragment fragment);
}
