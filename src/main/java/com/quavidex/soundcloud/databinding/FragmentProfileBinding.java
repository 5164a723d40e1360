/*
 * Binds the profile screen's layout to typed view references, so callers don't repeat id lookups.
 * A caller either calls inflate, which builds the tree from R.layout.fragment_profile and passes
 * it to bind, or calls bind directly on a view tree it already has. bind looks up twelve child
 * views in a fixed order. Once all are found, it passes them, with the root cast to
 * RelativeLayout, to the private constructor. Every reference is final, so a binding stays tied to
 * the one tree it was built from, and a different tree needs a new call to bind.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot, which returns it with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final LinearLayout layAboutUs;

  @NonNull
  public final LinearLayout layHelp;

  @NonNull
  public final LinearLayout layInformation;

  @NonNull
  public final LinearLayout layInstructions;

  @NonNull
  public final LinearLayout layMessage;

  @NonNull
  public final LinearLayout layMusic;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final View vLine;

  /**
   * The constructor is private, so instances come only from bind, which first confirms that every
   * argument was found in the same tree.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMusic, @NonNull LinearLayout layAboutUs,
      @NonNull LinearLayout layHelp, @NonNull LinearLayout layInformation,
      @NonNull LinearLayout layInstructions, @NonNull LinearLayout layMessage,
      @NonNull LinearLayout layMusic, @NonNull TextView tvEmail, @NonNull TextView tvNickname,
      @NonNull TextView tvSignOut, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.ivMusic = ivMusic;
    this.layAboutUs = layAboutUs;
    this.layHelp = layHelp;
    this.layInformation = layInformation;
    this.layInstructions = layInstructions;
    this.layMessage = layMessage;
    this.layMusic = layMusic;
    this.tvEmail = tvEmail;
    this.tvNickname = tvNickname;
    this.tvSignOut = tvSignOut;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in this order, and the first missing view is the one reported, because id still
    // holds its value at the break. For example, if both iv_music and tv_email are absent, the
    // error names iv_music.
    missingId: {
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.lay_about_us;
      LinearLayout layAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layAboutUs == null) {
        break missingId;
      }

      id = R.id.lay_help;
      LinearLayout layHelp = ViewBindings.findChildViewById(rootView, id);
      if (layHelp == null) {
        break missingId;
      }

      id = R.id.lay_information;
      LinearLayout layInformation = ViewBindings.findChildViewById(rootView, id);
      if (layInformation == null) {
        break missingId;
      }

      id = R.id.lay_instructions;
      LinearLayout layInstructions = ViewBindings.findChildViewById(rootView, id);
      if (layInstructions == null) {
        break missingId;
      }

      id = R.id.lay_message;
      LinearLayout layMessage = ViewBindings.findChildViewById(rootView, id);
      if (layMessage == null) {
        break missingId;
      }

      id = R.id.lay_music;
      LinearLayout layMusic = ViewBindings.findChildViewById(rootView, id);
      if (layMusic == null) {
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

      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new FragmentProfileBinding((RelativeLayout) rootView, ivMessage, ivMusic, layAboutUs,
          layHelp, layInformation, layInstructions, layMessage, layMusic, tvEmail, tvNickname,
          tvSignOut, vLine);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
