/*
 * Gives callers typed handles to the score dialog layout: an image view, a LinearLayout, a
 * RadioGroup, three RadioButtons, a StarRatingView and a text view. Both inflate overloads end in
 * bind, which resolves all eight children in a fixed order. Every public field is therefore
 * non-null once construction succeeds.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;
import rating.StarRatingView;

public final class DialogScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGesture;

  @NonNull
  public final LinearLayout laySource;

  @NonNull
  public final RadioButton rbAmazon;

  @NonNull
  public final RadioButton rbOther;

  /**
   * Typed as StarRatingView rather than a platform widget, so the layout must declare that view
   * type under rb_star, or bind fails with ClassCastException.
   */
  @NonNull
  public final StarRatingView rbStar;

  @NonNull
  public final RadioButton rbWal;

  @NonNull
  public final RadioGroup rgSource;

  @NonNull
  public final TextView tvTime;

  private DialogScoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGesture,
      @NonNull LinearLayout laySource, @NonNull RadioButton rbAmazon, @NonNull RadioButton rbOther,
      @NonNull StarRatingView rbStar, @NonNull RadioButton rbWal, @NonNull RadioGroup rgSource,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivGesture = ivGesture;
    this.laySource = laySource;
    this.rbAmazon = rbAmazon;
    this.rbOther = rbOther;
    this.rbStar = rbStar;
    this.rbWal = rbWal;
    this.rgSource = rgSource;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still holding that
    // lookup's ID. If rb_other is absent, for example, the exception names rb_other and rb_star
    // onward are skipped.
    missingId: {
      id = R.id.iv_gesture;
      ImageView ivGesture = ViewBindings.findChildViewById(rootView, id);
      if (ivGesture == null) {
        break missingId;
      }

      id = R.id.lay_source;
      LinearLayout laySource = ViewBindings.findChildViewById(rootView, id);
      if (laySource == null) {
        break missingId;
      }

      id = R.id.rb_amazon;
      RadioButton rbAmazon = ViewBindings.findChildViewById(rootView, id);
      if (rbAmazon == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_star;
      StarRatingView rbStar = ViewBindings.findChildViewById(rootView, id);
      if (rbStar == null) {
        break missingId;
      }

      id = R.id.rb_wal;
      RadioButton rbWal = ViewBindings.findChildViewById(rootView, id);
      if (rbWal == null) {
        break missingId;
      }

      id = R.id.rg_source;
      RadioGroup rgSource = ViewBindings.findChildViewById(rootView, id);
      if (rgSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new DialogScoreBinding((LinearLayout) rootView, ivGesture, laySource, rbAmazon,
          rbOther, rbStar, rbWal, rgSource, tvTime);
    }
    // Reached only through a break, so id is always the ID whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
