/*
 * Gives a row for an ambient sound mode typed access to two images, a label and a divider view,
 * all under a LinearLayout root. A row is made either by inflate, which inflates
 * R.layout.item_ambient_sound and then calls bind, or by calling bind on a view inflated
 * elsewhere. Both paths go through bind, so every child is checked in the same place and in the
 * same order.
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

public final class ItemAmbientSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final View vLine;

  private ItemAmbientSoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose,
      @NonNull ImageView ivMode, @NonNull TextView tvMode, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivMode = ivMode;
    this.tvMode = tvMode;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmbientSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmbientSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; the row is added to it only by
    // the addView call below.
    View root = inflater.inflate(R.layout.item_ambient_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmbientSoundBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The four lookups run iv_choose, iv_mode, tv_mode, v_line. The first null stops the chain,
    // and its id goes into the error below.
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAmbientSoundBinding((LinearLayout) rootView, ivChoose, ivMode, tvMode, vLine);
    }
    // The message names the exact missing view. For example, a row without tv_mode fails after
    // iv_choose and iv_mode succeed, and the text carries tv_mode's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
