/*
 * Attaches ForgotPasswordActivity to an activity-level dependency component and fills its injected
 * fields. onCreate calls inject, which gets the component from a manager created on first use. It
 * casts that component to ForgotPasswordActivity_GeneratedInjector and injects this activity, and
 * the parent's onCreate runs only after that. The view-model factory is Hilt's when one exists,
 * and the parent's otherwise.
 */
package com.quavidex.soundcloud.account.activity;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.databinding.AcountActivityForgotPwdBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ForgotPasswordActivity, as Hilt 2.28 generates it: injects ForgotPasswordActivity through the committed component
 * before onCreate and hands out the Hilt view-model factory.
 */
public abstract class Hilt_ForgotPasswordActivity extends BaseActivity<AcountActivityForgotPwdBinding> implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a manager published under the lock is seen fully built by threads that skip the
   * lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable, unlike componentManager, so a subclass can supply a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock, so two threads that both saw null do not create two
        // managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    ((ForgotPasswordActivity_GeneratedInjector) generatedComponent()).injectForgotPasswordActivity(UnsafeCasts.<ForgotPasswordActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    // Null means Hilt offered no factory, and the parent's default is used instead.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
