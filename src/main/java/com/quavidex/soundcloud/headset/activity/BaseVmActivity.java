package com.quavidex.soundcloud.headset.activity;

import androidx.viewbinding.ViewBinding;

import com.quavidex.soundcloud.main.activity.BaseActivity;

/**
 * Base of the headset screens that get their state from a view model; the screen contract is
 * BaseActivity's.
 */
public abstract class BaseVmActivity<T extends ViewBinding> extends BaseActivity<T> {
}
