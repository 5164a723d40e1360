/*
 * Holds typed references to the views of the activity_main layout, so callers need no casts or id
 * lookups. Both inflate overloads inflate that layout and pass the root to bind. bind can also be
 * called on a view inflated elsewhere. It looks up each required child by id in a fixed order,
 * wraps the lay_control child in its own binding, and hands everything to the private constructor.
 * If any required id is absent, bind throws, so no caller ever receives a partly filled binding.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

/**
 * Instances come only from bind through the private constructor, so every field is set once
 * construction returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts it to LinearLayout, so the layout
   * root must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgMusic;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final LinearLayout layBottomTab;

  @NonNull
  public final FrameLayout layContainer;

  /**
   * A nested binding rather than a raw view: bind finds the lay_control child and builds this
   * wrapper from it.
   */
  @NonNull
  public final LayoutMusicMiniControlBinding layControl;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final LinearLayout layTabHome;

  @NonNull
  public final LinearLayout layTabProduct;

  @NonNull
  public final LinearLayout layTabProfile;

  @NonNull
  public final LinearLayout layTabSleep;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvSleep;

  /**
   * Only stores references. All lookup and validation happen in bind before this runs.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHome,
      @NonNull ImageView imgMusic, @NonNull ImageView imgProfile, @NonNull ImageView ivSleep,
      @NonNull LinearLayout layBottomTab, @NonNull FrameLayout layContainer,
      @NonNull LayoutMusicMiniControlBinding layControl, @NonNull LinearLayout layRoot,
      @NonNull LinearLayout layTabHome, @NonNull LinearLayout layTabProduct,
      @NonNull LinearLayout layTabProfile, @NonNull LinearLayout layTabSleep,
      @NonNull TextView tvHome, @NonNull TextView tvMusic, @NonNull TextView tvProfile,
      @NonNull TextView tvSleep) {
    this.rootView = rootView;
    this.imgHome = imgHome;
    this.imgMusic = imgMusic;
    this.imgProfile = imgProfile;
    this.ivSleep = ivSleep;
    this.layBottomTab = layBottomTab;
    this.layContainer = layContainer;
    this.layControl = layControl;
    this.layRoot = layRoot;
    this.layTabHome = layTabHome;
    this.layTabProduct = layTabProduct;
    this.layTabProfile = layTabProfile;
    this.layTabSleep = layTabSleep;
    this.tvHome = tvHome;
    this.tvMusic = tvMusic;
    this.tvProfile = tvProfile;
    this.tvSleep = tvSleep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent. A
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps root pointing at the layout root. A
      // true attachToParent therefore needs a non-null parent.
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so no partial binding leaves this method.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run in the written order, and the first absent id ends the block. For example, if
    // both tv_home and tv_music were missing, the error would name only tv_home.
    missingId: {
      id = R.id.img_home;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Its generic result is cast to ImageView on assignment, so a view of another class with
      // this id throws ClassCastException.
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_music;
      ImageView imgMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgMusic == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.iv_sleep;
      ImageView ivSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.lay_bottom_tab;
      LinearLayout layBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (layBottomTab == null) {
        break missingId;
      }

      id = R.id.lay_container;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.lay_control;
      View layControl = ViewBindings.findChildViewById(rootView, id);
      if (layControl == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups run, so its own bind executes even if
      // a later id turns out to be missing.
      LayoutMusicMiniControlBinding binding_layControl = LayoutMusicMiniControlBinding.bind(layControl);

      // The root is taken directly because the child search covers only views beneath it. This
      // cast throws unless the layout root is a LinearLayout.
      LinearLayout layRoot = (LinearLayout) rootView;

      id = R.id.lay_tab_home;
      LinearLayout layTabHome = ViewBindings.findChildViewById(rootView, id);
      if (layTabHome == null) {
        break missingId;
      }

      id = R.id.lay_tab_product;
      LinearLayout layTabProduct = ViewBindings.findChildViewById(rootView, id);
      if (layTabProduct == null) {
        break missingId;
      }

      id = R.id.lay_tab_profile;
      LinearLayout layTabProfile = ViewBindings.findChildViewById(rootView, id);
      if (layTabProfile == null) {
        break missingId;
      }

      id = R.id.lay_tab_sleep;
      LinearLayout layTabSleep = ViewBindings.findChildViewById(rootView, id);
      if (layTabSleep == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      // The same root goes in twice: once as rootView and once, already cast, as layRoot.
      return new ActivityMainBinding((LinearLayout) rootView, imgHome, imgMusic, imgProfile, ivSleep,
          layBottomTab, layContainer, binding_layControl, layRoot, layTabHome, layTabProduct,
          layTabProfile, layTabSleep, tvHome, tvMusic, tvProfile, tvSleep);
    }
    // Gives the full resource name, such as "com.quavidex.soundcloud:id/tv_home".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the full resource name makes a layout that lacks a required view
    // fail here, at bind time, rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
