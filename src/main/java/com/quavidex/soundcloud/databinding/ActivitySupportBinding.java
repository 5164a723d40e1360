/*
 * Gives typed access to the activity_support layout: two LinearLayout rows, a phone TextView and
 * the title-bar include wrapped in a TopTitleBarBinding. inflate builds the tree and passes the
 * root to bind. bind finds each child in declaration order and either returns an instance holding
 * all of them or throws a NullPointerException naming the first missing id.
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

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layFeedback;

  /**
   * Spelled to match the layout id lay_supprot, so renaming the id in the layout alone breaks the
   * R.id reference in bind.
   */
  @NonNull
  public final LinearLayout laySupprot;

  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final TextView tvPhone;

  private ActivitySupportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layFeedback,
      @NonNull LinearLayout laySupprot, @NonNull TopTitleBarBinding layTitle,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.layFeedback = layFeedback;
    this.laySupprot = laySupprot;
    this.layTitle = layTitle;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup. For example, if lay_feedback is found but lay_supprot
      // is not, the break leaves id at R.id.lay_supprot, and lay_title and tv_phone are never
      // searched.
      id = R.id.lay_feedback;
      LinearLayout layFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layFeedback == null) {
        break missingId;
      }

      id = R.id.lay_supprot;
      LinearLayout laySupprot = ViewBindings.findChildViewById(rootView, id);
      if (laySupprot == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivitySupportBinding((LinearLayout) rootView, layFeedback, laySupprot,
          binding_layTitle, tvPhone);
    }
    // The message joins the fixed prefix with the full resource name of the first id that bind
    // could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
