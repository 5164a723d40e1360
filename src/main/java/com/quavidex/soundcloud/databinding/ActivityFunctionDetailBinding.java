/*
 * Binds the activity_function_detail layout, exposing an included title bar, a RecyclerView of
 * functions, a microphone TextView and a plain View with id view. inflate produces the view tree
 * and delegates to bind. bind resolves the four children in order and returns a binding only when
 * all are present.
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

public final class ActivityFunctionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final RecyclerView rvFunctions;

  @NonNull
  public final TextView tvMicrophone;

  /**
   * Typed as a bare View, so any view class under id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ActivityFunctionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TopTitleBarBinding layTitle, @NonNull RecyclerView rvFunctions,
      @NonNull TextView tvMicrophone, @NonNull View view) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.rvFunctions = rvFunctions;
    this.tvMicrophone = tvMicrophone;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView below is the only place the root joins parent, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_function_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it on the missing child. For
    // example, a layout without tv_microphone gets past lay_title and rv_functions and then fails
    // naming tv_microphone.
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.rv_functions;
      RecyclerView rvFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctions == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      TextView tvMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when the layout's top element
      // is some other type.
      return new ActivityFunctionDetailBinding((LinearLayout) rootView, binding_layTitle,
          rvFunctions, tvMicrophone, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
