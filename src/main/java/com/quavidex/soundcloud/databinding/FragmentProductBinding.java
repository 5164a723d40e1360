/*
 * Wraps the fragment_product layout in typed references to earphone and speaker images and texts,
 * a not-in-list text and a device RecyclerView. inflate builds the tree and passes it to bind.
 * bind checks the six ids in order and returns a populated instance or throws naming the first
 * missing one.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEarphone;

  @NonNull
  public final ImageView ivSpeaker;

  /**
   * Only the RecyclerView itself is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvEarphone;

  @NonNull
  public final TextView tvNotInList;

  @NonNull
  public final TextView tvSpeaker;

  /**
   * Private, so every instance has passed bind's six null checks.
   */
  private FragmentProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEarphone,
      @NonNull ImageView ivSpeaker, @NonNull RecyclerView rvDevices, @NonNull TextView tvEarphone,
      @NonNull TextView tvNotInList, @NonNull TextView tvSpeaker) {
    this.rootView = rootView;
    this.ivEarphone = ivEarphone;
    this.ivSpeaker = ivSpeaker;
    this.rvDevices = rvDevices;
    this.tvEarphone = tvEarphone;
    this.tvNotInList = tvNotInList;
    this.tvSpeaker = tvSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. A true attachToParent then needs it
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tv_earphone absent, iv_earphone, iv_speaker and rv_devices are found, and the
    // break leaves id at R.id.tv_earphone. tv_not_in_list and tv_speaker are never searched.
    missingId: {
      id = R.id.iv_earphone;
      ImageView ivEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivEarphone == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_earphone;
      TextView tvEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvEarphone == null) {
        break missingId;
      }

      id = R.id.tv_not_in_list;
      TextView tvNotInList = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInList == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      // The cast holds only if the root passed in is a LinearLayout.
      return new FragmentProductBinding((LinearLayout) rootView, ivEarphone, ivSpeaker, rvDevices,
          tvEarphone, tvNotInList, tvSpeaker);
    }
    // Resolving the name turns the integer id into a readable package:id/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
