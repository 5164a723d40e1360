/*
 * Binds the activity_anc layout, whose LinearLayout root holds an included title bar and a
 * RecyclerView. bind resolves lay_title and wraps it in a TopTitleBarBinding. It then finds rv_anc
 * and returns a binding only when both ids are present.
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

public final class ActivityAncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopTitleBarBinding layTitle;

  /**
   * The list view itself; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAnc;

  private ActivityAncBinding(@NonNull LinearLayout rootView, @NonNull TopTitleBarBinding layTitle,
      @NonNull RecyclerView rvAnc) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.rvAnc = rvAnc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_anc, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAncBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // Wrapping happens before rv_anc is checked, so a layout missing rv_anc still runs
      // TopTitleBarBinding.bind on the title bar first.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.rv_anc;
      RecyclerView rvAnc = ViewBindings.findChildViewById(rootView, id);
      if (rvAnc == null) {
        break missingId;
      }

      return new ActivityAncBinding((LinearLayout) rootView, binding_layTitle, rvAnc);
    }
    // With two lookups, id is lay_title or rv_anc, whichever came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
