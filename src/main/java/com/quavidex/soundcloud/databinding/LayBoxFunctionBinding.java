/*
 * Holds the five LinearLayout children of the lay_box_function layout under its LinearLayout root.
 * Both inflate overloads go through bind, which looks up each child id in a fixed order. It either
 * builds the holder with all five or throws on the first one missing.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class LayBoxFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layEq;

  @NonNull
  public final LinearLayout layFountainRhythm;

  @NonNull
  public final LinearLayout layLightMode;

  @NonNull
  public final LinearLayout layMoreSettings;

  @NonNull
  public final LinearLayout laySleepTimer;

  private LayBoxFunctionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layEq,
      @NonNull LinearLayout layFountainRhythm, @NonNull LinearLayout layLightMode,
      @NonNull LinearLayout layMoreSettings, @NonNull LinearLayout laySleepTimer) {
    this.rootView = rootView;
    this.layEq = layEq;
    this.layFountainRhythm = layFountainRhythm;
    this.layLightMode = layLightMode;
    this.layMoreSettings = layMoreSettings;
    this.laySleepTimer = laySleepTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayBoxFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayBoxFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only on request, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.lay_box_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayBoxFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being sought, so a break leaves the block with id
    // naming the missing view. The code after the block turns that id into a resource name for the
    // message. Example: with lay_light_mode and lay_sleep_timer both absent, the checks stop at
    // lay_light_mode and the message names only it.
    missingId: {
      id = R.id.lay_eq;
      LinearLayout layEq = ViewBindings.findChildViewById(rootView, id);
      if (layEq == null) {
        break missingId;
      }

      id = R.id.lay_fountain_rhythm;
      LinearLayout layFountainRhythm = ViewBindings.findChildViewById(rootView, id);
      if (layFountainRhythm == null) {
        break missingId;
      }

      id = R.id.lay_light_mode;
      LinearLayout layLightMode = ViewBindings.findChildViewById(rootView, id);
      if (layLightMode == null) {
        break missingId;
      }

      id = R.id.lay_more_settings;
      LinearLayout layMoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (layMoreSettings == null) {
        break missingId;
      }

      id = R.id.lay_sleep_timer;
      LinearLayout laySleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (laySleepTimer == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast throws ClassCastException
      // if the root passed in is not a LinearLayout.
      return new LayBoxFunctionBinding((LinearLayout) rootView, layEq, layFountainRhythm,
          layLightMode, layMoreSettings, laySleepTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
