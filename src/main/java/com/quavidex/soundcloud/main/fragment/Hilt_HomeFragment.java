/*
 * Base of HomeFragment. It injects HomeFragment on its first attach, serves a context and a layout
 * inflater wrapped so that Hilt can reach the fragment component, and supplies Hilt's view-model
 * factory. Both onAttach overloads lead to initializeComponentContext, which acts only while
 * componentContext is null, so the second call in the same attach does nothing. A lazily built
 * FragmentComponentManager backs both generatedComponent and inject.
 */
package com.quavidex.soundcloud.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of HomeFragment, as Hilt 2.28 generates it: injects HomeFragment on attach through the committed
 * component, wraps its context for Hilt views and hands out the Hilt view-model factory.
 */
public abstract class Hilt_HomeFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Set on the first attach and never cleared, so it also acts as the flag that injection has been
   * done.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile for the double-checked creation in componentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A later attach to a different activity fails this check rather than keep a context and
    // injected objects tied to the old activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  private void initializeComponentContext() {
    // Only inject on the first call to onAttach.
    if (componentContext == null) {
      // super.getContext returns the host's plain context, because this class's own getContext
      // would return the wrapper that is still null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Null before the first attach; after that it returns the wrapper, even after detach.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context that can reach the fragment component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The outer check avoids the lock once the manager exists; the inner one keeps creation to a
   * single manager.
   */
  protected final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    ((HomeFragment_GeneratedInjector) generatedComponent()).injectHomeFragment(UnsafeCasts.<HomeFragment>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // When Hilt has no factory for this fragment, BaseFragment's default is used.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
