/*
 * Gives typed access to the views of the activity_main_detail layout, whose root is a FrameLayout.
 * The inflate overloads inflate that layout and defer to bind. bind resolves every required child
 * by id, in a fixed order, into typed references that include the app's own CircleImageView and
 * FingerViewGroup classes. It then passes them to the private constructor. A missing id stops
 * binding with an exception naming that id, so a binding that is returned has every field set.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.main.widget.CircleImageView;
import com.quavidex.soundcloud.music.widget.FingerViewGroup;

/**
 * Only bind calls the private constructor, so each instance reflects one successful pass over
 * every required id.
 */
public final class ActivityMainDetailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's CircleImageView, so the view with id iv_album must be of that class or the
   * assignment in bind throws.
   */
  @NonNull
  public final CircleImageView ivAlbum;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Held as a RelativeLayout, not an ImageView, matching the cast bind applies to the view with id
   * iv_close.
   */
  @NonNull
  public final RelativeLayout ivClose;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final FrameLayout layAlbum;

  /**
   * Typed as the app's FingerViewGroup, so the lay_finger view must be an instance of that class.
   */
  @NonNull
  public final FingerViewGroup layFinger;

  @NonNull
  public final LinearLayout layTitle;

  /**
   * The only SeekBar in this binding. bind requires it under the id sb_cur_duration.
   */
  @NonNull
  public final SeekBar sbCurDuration;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWholeTime;

  /**
   * Plain assignment of the values bind has already found and checked for null.
   */
  private ActivityMainDetailBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAlbum,
      @NonNull ImageView ivBackground, @NonNull RelativeLayout ivClose, @NonNull ImageView ivList,
      @NonNull ImageView ivMode, @NonNull ImageView ivNext, @NonNull ImageView ivPlayState,
      @NonNull ImageView ivPrevious, @NonNull FrameLayout layAlbum,
      @NonNull FingerViewGroup layFinger, @NonNull LinearLayout layTitle,
      @NonNull SeekBar sbCurDuration, @NonNull TextView tvCurTime, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvWholeTime) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivList = ivList;
    this.ivMode = ivMode;
    this.ivNext = ivNext;
    this.ivPlayState = ivPlayState;
    this.ivPrevious = ivPrevious;
    this.layAlbum = layAlbum;
    this.layFinger = layFinger;
    this.layTitle = layTitle;
    this.sbCurDuration = sbCurDuration;
    this.tvCurTime = tvCurTime;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvWholeTime = tvWholeTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the FrameLayout root itself, which bind needs.
    // A given parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_main_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because the root is added here by hand.
      parent.addView(root);
    }
    // bind returns a full binding or throws, so callers never see null fields.
    return bind(root);
  }

  @NonNull
  public static ActivityMainDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // The checks run in the written order, so only the first absent id is reported. For example,
    // with both iv_next and tv_name missing, the message names iv_next.
    missingId: {
      id = R.id.iv_album;
      // findChildViewById returns null when no view beneath rootView has the id. A view of an
      // unexpected class throws ClassCastException on this assignment instead.
      CircleImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      RelativeLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.lay_album;
      FrameLayout layAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layAlbum == null) {
        break missingId;
      }

      id = R.id.lay_finger;
      FingerViewGroup layFinger = ViewBindings.findChildViewById(rootView, id);
      if (layFinger == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.sb_cur_duration;
      SeekBar sbCurDuration = ViewBindings.findChildViewById(rootView, id);
      if (sbCurDuration == null) {
        break missingId;
      }

      id = R.id.tv_cur_time;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_whole_time;
      TextView tvWholeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWholeTime == null) {
        break missingId;
      }

      // This cast is the only check on the root's class and happens after every lookup succeeds. A
      // root that is not a FrameLayout therefore throws ClassCastException, not the missing-view
      // error.
      return new ActivityMainDetailBinding((FrameLayout) rootView, ivAlbum, ivBackground, ivClose,
          ivList, ivMode, ivNext, ivPlayState, ivPrevious, layAlbum, layFinger, layTitle,
          sbCurDuration, tvCurTime, tvName, tvTitle, tvWholeTime);
    }
    // Builds the full resource name, such as "com.quavidex.soundcloud:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout that lacks any required view as a NullPointerException naming that view's
    // id, at bind time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
