/*
 * Gives callers typed handles to a sleep-timer list item: an image view, two text views and a
 * plain view. inflate passes the tree to bind, which resolves the four children in a fixed order
 * and throws on the first one absent. Every field of a returned binding is therefore set.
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

public final class ItemSleepTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvCustomSleepTimer;

  @NonNull
  public final TextView tvMinutes;

  /**
   * Typed as plain View, so any widget carrying the v_line ID will bind.
   */
  @NonNull
  public final View vLine;

  private ItemSleepTimerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose,
      @NonNull TextView tvCustomSleepTimer, @NonNull TextView tvMinutes, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvCustomSleepTimer = tvCustomSleepTimer;
    this.tvMinutes = tvMinutes;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Attaching is done by the addView below, which
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check. A layout with iv_choose but no
    // tv_custom_sleep_timer therefore reports tv_custom_sleep_timer and skips tv_minutes and
    // v_line.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_custom_sleep_timer;
      TextView tvCustomSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSleepTimer == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root or throws ClassCastException.
      return new ItemSleepTimerBinding((LinearLayout) rootView, ivChoose, tvCustomSleepTimer,
          tvMinutes, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
