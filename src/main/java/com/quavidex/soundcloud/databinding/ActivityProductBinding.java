/*
 * Gives typed access to the views of the activity_product layout. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds the settings button and the title-bar
 * include by id, and wraps the include in a TopTitleBarBinding. It then returns an instance whose
 * getRoot is the top LinearLayout, and a view missing from the layout ends in a
 * NullPointerException that names its id.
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

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TopTitleBarBinding layTitle;

  private ActivityProductBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSetting,
      @NonNull TopTitleBarBinding layTitle) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.layTitle = layTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so parent only supplies layout parameters and
    // addView does any attaching. When attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it holding the first id that was not found,
    // and the message below names that id.
    int id;
    missingId: {
      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      return new ActivityProductBinding((LinearLayout) rootView, btnSetting, binding_layTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the root is not a LinearLayout, the cast in the return above throws a ClassCastException
    // instead of this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
