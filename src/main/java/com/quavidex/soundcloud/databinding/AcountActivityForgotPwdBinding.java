/*
 * Wraps the forgot-password layout in typed view references. inflate builds the view tree and
 * hands it to bind, which looks up each required child by ID and passes them all to the private
 * constructor. The lookups run in a fixed order inside a labelled block, and the first one that
 * returns null breaks out. The ID left in id then becomes a resource name in the
 * NullPointerException message. A successful bind needs all ten IDs present and a root that is a
 * ScrollView, since the cast fails otherwise.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class AcountActivityForgotPwdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtVerification;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivEmailValid;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  private AcountActivityForgotPwdBinding(@NonNull ScrollView rootView, @NonNull TextView btnConfirm,
      @NonNull EditText edtEmail, @NonNull EditText edtVerification, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmail, @NonNull ImageView ivEmailValid,
      @NonNull LinearLayout layTitle, @NonNull TextView tvDescription, @NonNull TextView tvSend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtEmail = edtEmail;
    this.edtVerification = edtVerification;
    this.ivBack = ivBack;
    this.ivEmail = ivEmail;
    this.ivEmailValid = ivEmailValid;
    this.layTitle = layTitle;
    this.tvDescription = tvDescription;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static AcountActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcountActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because passing true would make inflate return the parent
    // instead of the layout root that bind needs. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.acount_activity_forgot_pwd, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcountActivityForgotPwdBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_verification;
      EditText edtVerification = ViewBindings.findChildViewById(rootView, id);
      if (edtVerification == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_email_valid;
      ImageView ivEmailValid = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailValid == null) {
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

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new AcountActivityForgotPwdBinding((ScrollView) rootView, btnConfirm, edtEmail,
          edtVerification, ivBack, ivEmail, ivEmailValid, layTitle, tvDescription, tvSend,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
