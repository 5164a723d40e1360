/*
 * Binds the activity_about layout: a LinearLayout root, an included title bar wrapped in its own
 * TopTitleBarBinding, and five more views found by id. inflate builds the tree and defers to bind.
 * bind resolves lay_title first, then the rest in a fixed order, and builds the instance only when
 * all six ids are found. Otherwise it throws NullPointerException naming the first id that came
 * back null.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included title bar rather than a plain view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final LinearLayout rlVersion;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TopTitleBarBinding layTitle,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlUserAgreement,
      @NonNull LinearLayout rlVersion, @NonNull TextView tvNew, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlUserAgreement = rlUserAgreement;
    this.rlVersion = rlVersion;
    this.tvNew = tvNew;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The include's root is handed to TopTitleBarBinding.bind before the remaining ids are
      // checked. Whatever that bind does on the title bar therefore happens ahead of the
      // rl_privacy_policy lookup and the others.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.rl_version;
      // The result is typed as LinearLayout, so the view with this id must be a LinearLayout or
      // the assignment throws ClassCastException.
      LinearLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Passes binding_layTitle, not the raw included view, so layTitle exposes the title bar's
      // own fields.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_layTitle, rlPrivacyPolicy,
          rlUserAgreement, rlVersion, tvNew, tvVersion);
    }
    // id is whichever of the six the block last set before breaking out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
