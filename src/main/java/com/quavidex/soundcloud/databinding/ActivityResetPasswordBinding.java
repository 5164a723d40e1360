/*
 * Gives typed access to the activity_reset_password layout: a password EditText, a delete
 * ImageView and the title-bar include, which is wrapped in a TopTitleBarBinding. inflate builds
 * the tree and hands its root to bind. bind finds each child by id in the order the fields are
 * declared, and either returns a complete instance or throws a NullPointerException naming the
 * first missing id.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TopTitleBarBinding layTitle;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword,
      @NonNull ImageView ivDelete, @NonNull TopTitleBarBinding layTitle) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivDelete = ivDelete;
    this.layTitle = layTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, only when attachToParent is true, added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id currently being searched, so a break out of the labeled block
      // leaves the first absent view's id for the message. For example, if iv_delete is missing,
      // lay_title is never looked up.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The nested binding is created only after lay_title is found, so it always receives a
      // non-null view.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      return new ActivityResetPasswordBinding((LinearLayout) rootView, etPassword, ivDelete,
          binding_layTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
