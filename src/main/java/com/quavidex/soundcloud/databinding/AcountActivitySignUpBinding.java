/*
 * Gives typed, direct access to the nine named child views of the acount_activity_sign_up layout,
 * plus its root. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each id in a fixed order and constructs the binding only when every lookup succeeds.
 * All fields are final and set once in the private constructor, so a binding never changes after
 * bind returns.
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

public final class AcountActivitySignUpBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the root it receives to LinearLayout, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtNickname;

  @NonNull
  public final EditText edtVerification;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvSend;

  private AcountActivitySignUpBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText edtEmail, @NonNull EditText edtNickname, @NonNull EditText edtVerification,
      @NonNull ImageView ivAgree, @NonNull ImageView ivBack, @NonNull LinearLayout layTitle,
      @NonNull TextView tvAgree, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtEmail = edtEmail;
    this.edtNickname = edtNickname;
    this.edtVerification = edtVerification;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.layTitle = layTitle;
    this.tvAgree = tvAgree;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcountActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached, and there is no parent to
    // build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcountActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the layout's own root rather than
    // the parent, which is what bind needs. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.acount_activity_sign_up, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcountActivitySignUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id a failure reports. If edt_email and tv_send
      // are both absent, the block breaks at edt_email and names only that one.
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

      id = R.id.edt_nickname;
      EditText edtNickname = ViewBindings.findChildViewById(rootView, id);
      if (edtNickname == null) {
        break missingId;
      }

      id = R.id.edt_verification;
      EditText edtVerification = ViewBindings.findChildViewById(rootView, id);
      if (edtVerification == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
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

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new AcountActivitySignUpBinding((LinearLayout) rootView, btnConfirm, edtEmail,
          edtNickname, edtVerification, ivAgree, ivBack, layTitle, tvAgree, tvSend);
    }
    // id still holds the last id tried, the one that came back null, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
