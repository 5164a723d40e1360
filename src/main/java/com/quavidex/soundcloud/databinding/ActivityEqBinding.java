/*
 * Binds the activity_eq layout: a LineView, an included title bar, a HorizontalRecycleview, a
 * RecyclerView, a SwitchView and a reset TextView. inflate creates the tree, and bind resolves
 * these six children in declaration order. The binding is built only when every child exists;
 * otherwise bind throws with the first missing id.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.main.widget.HorizontalRecycleview;
import com.quavidex.soundcloud.main.widget.LineView;
import com.quavidex.soundcloud.main.widget.SwitchView;

public final class ActivityEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineView EqLineView;

  @NonNull
  public final TopTitleBarBinding layTitle;

  /**
   * Declared as HorizontalRecycleview, so the element with id recycler_view must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final HorizontalRecycleview recyclerView;

  @NonNull
  public final RecyclerView rvEqMode;

  @NonNull
  public final SwitchView svEq;

  @NonNull
  public final TextView tvReset;

  private ActivityEqBinding(@NonNull LinearLayout rootView, @NonNull LineView EqLineView,
      @NonNull TopTitleBarBinding layTitle, @NonNull HorizontalRecycleview recyclerView,
      @NonNull RecyclerView rvEqMode, @NonNull SwitchView svEq, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.EqLineView = EqLineView;
    this.layTitle = layTitle;
    this.recyclerView = recyclerView;
    this.rvEqMode = rvEqMode;
    this.svEq = svEq;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root's layout parameters come from parent. Attaching
    // happens below only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqBinding bind(@NonNull View rootView) {
    int id;
    // Every branch that finds a view null breaks here with id left at that view's id. For example,
    // a layout lacking sv_eq passes the first four lookups and then reports sv_eq.
    missingId: {
      id = R.id.EqLineView;
      LineView EqLineView = ViewBindings.findChildViewById(rootView, id);
      if (EqLineView == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The title child becomes a nested binding immediately, before the later lookups run.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.recycler_view;
      HorizontalRecycleview recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_eq_mode;
      RecyclerView rvEqMode = ViewBindings.findChildViewById(rootView, id);
      if (rvEqMode == null) {
        break missingId;
      }

      id = R.id.sv_eq;
      SwitchView svEq = ViewBindings.findChildViewById(rootView, id);
      if (svEq == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new ActivityEqBinding((LinearLayout) rootView, EqLineView, binding_layTitle,
          recyclerView, rvEqMode, svEq, tvReset);
    }
    // This point is reached only through a break, so id is always the id of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
