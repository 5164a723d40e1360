/*
 * Gives typed access to the activity_set_password layout: two EditTexts for a new password and its
 * confirmation, a confirm button, a back ImageView, and title and description TextViews. Unlike
 * the other screens here, lay_title is kept as a plain LinearLayout rather than wrapped in a
 * TopTitleBarBinding. inflate hands the inflated root to bind. bind looks up all seven children
 * and throws a NullPointerException naming the first one missing.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtNewPwd;

  @NonNull
  public final EditText edtNewPwdConfirm;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held as the LinearLayout found under lay_title, with no nested binding built for it. If the
   * layout turns this id into a title-bar include, this field's type and its lookup in bind must
   * change together.
   */
  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText edtNewPwd, @NonNull EditText edtNewPwdConfirm, @NonNull ImageView ivBack,
      @NonNull LinearLayout layTitle, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtNewPwd = edtNewPwd;
    this.edtNewPwdConfirm = edtNewPwdConfirm;
    this.ivBack = ivBack;
    this.layTitle = layTitle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent makes addView throw a NullPointerException, so callers
    // pass a parent whenever they ask for attaching.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups run in a fixed order from btn_confirm to tv_title. The first null breaks out
      // with id still set to that view's id, and the views after it are not searched.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_new_pwd;
      EditText edtNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPwd == null) {
        break missingId;
      }

      id = R.id.edt_new_pwd_confirm;
      EditText edtNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Several arguments share the EditText and TextView types, so their order must match the
      // constructor's parameter list; a swap would still compile but bind the wrong views.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnConfirm, edtNewPwd,
          edtNewPwdConfirm, ivBack, layTitle, tvDescription, tvTitle);
    }
    // The message is the fixed prefix followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
