/*
 * Binds the activity_light_mode layout, which holds an included title bar and a RecyclerView named
 * rvTimer under a LinearLayout root. inflate builds the tree and passes it to bind. bind returns a
 * binding only if both children are found.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivityLightModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final RecyclerView rvTimer;

  private ActivityLightModeBinding(@NonNull LinearLayout rootView,
      @NonNull TopTitleBarBinding layTitle, @NonNull RecyclerView rvTimer) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.rvTimer = rvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but left unattached. addView attaches it only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_light_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightModeBinding bind(@NonNull View rootView) {
    int id;
    // lay_title is checked and bound first, then rv_timer. Whichever is found null first ends the
    // block, with its id kept for the message.
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.rv_timer;
      RecyclerView rvTimer = ViewBindings.findChildViewById(rootView, id);
      if (rvTimer == null) {
        break missingId;
      }

      return new ActivityLightModeBinding((LinearLayout) rootView, binding_layTitle, rvTimer);
    }
    // Converts the missing id to its resource name, so a layout without rv_timer fails with a
    // message ending in id/rv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
