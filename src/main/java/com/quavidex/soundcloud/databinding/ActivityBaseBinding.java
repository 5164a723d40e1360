/*
 * Holds typed references to the views of the activity_base layout: a LinearLayout root, a
 * FrameLayout container and the included mini control. Both inflate overloads end in bind. bind
 * looks up each required child and either builds the binding or throws, so a binding never holds a
 * null view.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layBaseContainer;

  @NonNull
  public final LayoutMusicMiniControlBinding layControl;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layBaseContainer, @NonNull LayoutMusicMiniControlBinding layControl) {
    this.rootView = rootView;
    this.layBaseContainer = layBaseContainer;
    this.layControl = layControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation; the parent only shapes layout parameters. The
   * root is added afterwards when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view not found. The
    // exception message then carries that view's resource name, such as package:id/lay_control.
    missingId: {
      id = R.id.lay_base_container;
      FrameLayout layBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (layBaseContainer == null) {
        break missingId;
      }

      id = R.id.lay_control;
      View layControl = ViewBindings.findChildViewById(rootView, id);
      if (layControl == null) {
        break missingId;
      }
      LayoutMusicMiniControlBinding binding_layControl = LayoutMusicMiniControlBinding.bind(layControl);

      return new ActivityBaseBinding((LinearLayout) rootView, layBaseContainer, binding_layControl
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
