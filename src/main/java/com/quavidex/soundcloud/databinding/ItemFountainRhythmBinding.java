/*
 * Gives callers typed handles to the five children of a fountain-rhythm list item: two image
 * views, two text views and a plain view. inflate passes the tree to bind, which resolves the
 * children in a fixed order and throws on the first one missing. A returned binding therefore
 * always holds all five.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ItemFountainRhythmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeDescription;

  /**
   * Typed as plain View, so any widget with the v_line ID satisfies bind.
   */
  @NonNull
  public final View vLine;

  private ItemFountainRhythmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose,
      @NonNull ImageView ivMode, @NonNull TextView tvMode, @NonNull TextView tvModeDescription,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivMode = ivMode;
    this.tvMode = tvMode;
    this.tvModeDescription = tvModeDescription;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFountainRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFountainRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater, so the view joins parent only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fountain_rhythm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFountainRhythmBinding bind(@NonNull View rootView) {
    int id;
    // id trails the lookups, so the break reports the first absent view. A layout lacking iv_mode
    // yields a message naming iv_mode, and tv_mode onward are not searched.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_description;
      TextView tvModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDescription == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // ClassCastException here means the layout's root element is not a LinearLayout.
      return new ItemFountainRhythmBinding((LinearLayout) rootView, ivChoose, ivMode, tvMode,
          tvModeDescription, vLine);
    }
    // The message joins a fixed prefix with the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
