/*
 * Binds the activity_fill_feedback layout: an EditText for text entry, an included title bar and a
 * send TextView under a LinearLayout root. inflate hands the new tree to bind. bind checks the
 * children in order and throws a NullPointerException naming the first absent view.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivityFillFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedback;

  /**
   * A nested binding over the included lay_title view, giving typed access to the title bar's own
   * children.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final TextView tvSend;

  private ActivityFillFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedback,
      @NonNull TopTitleBarBinding layTitle, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.layTitle = layTitle;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters during inflation. The root joins it only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fill_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Checks et_feedback, then lay_title, then tv_send. If both et_feedback and tv_send are
    // absent, only et_feedback is reported because the first break ends the block.
    missingId: {
      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new ActivityFillFeedbackBinding((LinearLayout) rootView, etFeedback, binding_layTitle,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
