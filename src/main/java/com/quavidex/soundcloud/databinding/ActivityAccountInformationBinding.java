/*
 * Binds the activity_account_information layout: seven required views found by id, with the root
 * itself exposed a second time as layRoot. bind checks lay_change_password, lay_email and
 * lay_nickname, then casts the root. It then resolves the included title bar into a
 * TopTitleBarBinding and checks three TextViews. It stops at the first missing id and throws
 * NullPointerException with its resource name. The private constructor is reached only after every
 * check passes, so all fields are non-null.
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

public final class ActivityAccountInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layChangePassword;

  @NonNull
  public final LinearLayout layEmail;

  @NonNull
  public final LinearLayout layNickname;

  /**
   * No lookup is made for this field. bind assigns the root itself, so getRoot() and layRoot are
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final TextView tvAccountCancellation;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNickname;

  private ActivityAccountInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layChangePassword, @NonNull LinearLayout layEmail,
      @NonNull LinearLayout layNickname, @NonNull LinearLayout layRoot,
      @NonNull TopTitleBarBinding layTitle, @NonNull TextView tvAccountCancellation,
      @NonNull TextView tvEmail, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.layChangePassword = layChangePassword;
    this.layEmail = layEmail;
    this.layNickname = layNickname;
    this.layRoot = layRoot;
    this.layTitle = layTitle;
    this.tvAccountCancellation = tvAccountCancellation;
    this.tvEmail = tvEmail;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lay_change_password;
      // Each lookup's result takes the declared local type, so a view with this id that is not a
      // LinearLayout fails the assignment with ClassCastException.
      LinearLayout layChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layChangePassword == null) {
        break missingId;
      }

      id = R.id.lay_email;
      LinearLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.lay_nickname;
      LinearLayout layNickname = ViewBindings.findChildViewById(rootView, id);
      if (layNickname == null) {
        break missingId;
      }

      // There is no lookup and no break here, so layRoot can never be the id reported. A root that
      // is not a LinearLayout throws ClassCastException at this cast, before lay_title is checked.
      LinearLayout layRoot = (LinearLayout) rootView;

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The included title bar is wrapped right after it is found, before the three TextView
      // lookups.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.tv_account_cancellation;
      TextView tvAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCancellation == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // rootView and layRoot are passed the same view, cast twice.
      return new ActivityAccountInformationBinding((LinearLayout) rootView, layChangePassword,
          layEmail, layNickname, layRoot, binding_layTitle, tvAccountCancellation, tvEmail,
          tvNickname);
    }
    // Reports the id that failed, for example tv_email when lay_title was found but the email
    // TextView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
