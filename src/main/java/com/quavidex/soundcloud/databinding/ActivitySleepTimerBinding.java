/*
 * Gives typed access to the activity_sleep_timer layout: the title-bar include wrapped in a
 * TopTitleBarBinding, a RecyclerView under rv_timer, the app's own SwitchView and a TextView.
 * inflate hands the inflated root to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first id it cannot find.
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
import com.quavidex.soundcloud.main.widget.SwitchView;

public final class ActivitySleepTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopTitleBarBinding layTitle;

  /**
   * Only the view is exposed here. The RecyclerView gets no adapter or layout manager in this
   * class, so callers must set them before it shows any items.
   */
  @NonNull
  public final RecyclerView rvTimer;

  /**
   * A custom view from the app's widget package. A layout that puts a different view class under
   * sv_sleep_timer fails with a ClassCastException when bind assigns it, not with the missing-view
   * error.
   */
  @NonNull
  public final SwitchView svSleepTimer;

  @NonNull
  public final TextView tvSleepTimer;

  private ActivitySleepTimerBinding(@NonNull LinearLayout rootView,
      @NonNull TopTitleBarBinding layTitle, @NonNull RecyclerView rvTimer,
      @NonNull SwitchView svSleepTimer, @NonNull TextView tvSleepTimer) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.rvTimer = rvTimer;
    this.svSleepTimer = svSleepTimer;
    this.tvSleepTimer = tvSleepTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that addView below does any attaching, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title include is bound as soon as it is found, then rv_timer, sv_sleep_timer and
      // tv_sleep_timer follow. The first null leaves its id in id and skips the rest.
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

      id = R.id.sv_sleep_timer;
      SwitchView svSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (svSleepTimer == null) {
        break missingId;
      }

      id = R.id.tv_sleep_timer;
      TextView tvSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimer == null) {
        break missingId;
      }

      return new ActivitySleepTimerBinding((LinearLayout) rootView, binding_layTitle, rvTimer,
          svSleepTimer, tvSleepTimer);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
