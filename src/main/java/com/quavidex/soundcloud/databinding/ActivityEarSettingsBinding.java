/*
 * Binds the activity_ear_settings layout: four LinearLayout rows, four TextViews and an included
 * title bar reached through a nested TopTitleBarBinding. The field names pair short and double
 * presses with left and right sides, and each row has its own TextView. inflate builds the tree
 * and hands it to bind. bind resolves all nine children in a fixed order and throws on the first
 * absent one, so a caller gets either every field set or no binding at all.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivityEarSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layDoubleLeft;

  @NonNull
  public final LinearLayout layDoubleRight;

  @NonNull
  public final LinearLayout layShortLeft;

  @NonNull
  public final LinearLayout layShortRight;

  /**
   * Wraps the included title bar view found under lay_title rather than holding the raw view.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final TextView tvDoubleLeft;

  @NonNull
  public final TextView tvDoubleRight;

  @NonNull
  public final TextView tvShortLeft;

  @NonNull
  public final TextView tvShortRight;

  private ActivityEarSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layDoubleLeft, @NonNull LinearLayout layDoubleRight,
      @NonNull LinearLayout layShortLeft, @NonNull LinearLayout layShortRight,
      @NonNull TopTitleBarBinding layTitle, @NonNull TextView tvDoubleLeft,
      @NonNull TextView tvDoubleRight, @NonNull TextView tvShortLeft,
      @NonNull TextView tvShortRight) {
    this.rootView = rootView;
    this.layDoubleLeft = layDoubleLeft;
    this.layDoubleRight = layDoubleRight;
    this.layShortLeft = layShortLeft;
    this.layShortRight = layShortRight;
    this.layTitle = layTitle;
    this.tvDoubleLeft = tvDoubleLeft;
    this.tvDoubleRight = tvDoubleRight;
    this.tvShortLeft = tvShortLeft;
    this.tvShortRight = tvShortRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_ear_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and id always holds the id being searched,
    // so a break reports exactly that view. For example, with lay_short_left missing, both double
    // rows are found, the third lookup breaks, and the message names lay_short_left.
    missingId: {
      id = R.id.lay_double_left;
      LinearLayout layDoubleLeft = ViewBindings.findChildViewById(rootView, id);
      if (layDoubleLeft == null) {
        break missingId;
      }

      id = R.id.lay_double_right;
      LinearLayout layDoubleRight = ViewBindings.findChildViewById(rootView, id);
      if (layDoubleRight == null) {
        break missingId;
      }

      id = R.id.lay_short_left;
      LinearLayout layShortLeft = ViewBindings.findChildViewById(rootView, id);
      if (layShortLeft == null) {
        break missingId;
      }

      id = R.id.lay_short_right;
      LinearLayout layShortRight = ViewBindings.findChildViewById(rootView, id);
      if (layShortRight == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The title bar is bound as soon as it is found, before the remaining TextViews are checked.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.tv_double_left;
      TextView tvDoubleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleLeft == null) {
        break missingId;
      }

      id = R.id.tv_double_right;
      TextView tvDoubleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleRight == null) {
        break missingId;
      }

      id = R.id.tv_short_left;
      TextView tvShortLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvShortLeft == null) {
        break missingId;
      }

      id = R.id.tv_short_right;
      TextView tvShortRight = ViewBindings.findChildViewById(rootView, id);
      if (tvShortRight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityEarSettingsBinding((LinearLayout) rootView, layDoubleLeft, layDoubleRight,
          layShortLeft, layShortRight, binding_layTitle, tvDoubleLeft, tvDoubleRight, tvShortLeft,
          tvShortRight);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
