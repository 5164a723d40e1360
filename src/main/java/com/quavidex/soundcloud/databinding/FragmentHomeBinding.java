/*
 * Wraps the fragment_home layout in typed references to its views. These are battery, message and
 * speaker images, device and no-equipment rows, a content frame, add, battery and device-name
 * texts, a title view, and four nested layouts held as their own bindings. inflate builds the tree
 * and calls bind. bind searches the ids in a fixed order, and for each nested layout it wraps the
 * found view with that binding type's bind before moving on. Callers get one object that reaches
 * both this layout's views and the nested bindings.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSpeaker;

  /**
   * A nested binding, not a view, so its root is reached through that binding's getRoot().
   */
  @NonNull
  public final LayBoxFunctionBinding layBox;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final LinearLayout layDevice;

  @NonNull
  public final LayEarFunctionBinding layEar;

  @NonNull
  public final LinearLayout layNoEquipment;

  /**
   * laySe7, laySe8 and layEar share one binding type, yet each is a separate instance bound to its
   * own subtree.
   */
  @NonNull
  public final LayEarFunctionBinding laySe7;

  @NonNull
  public final LayEarFunctionBinding laySe8;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Typed as plain View, so bind accepts whatever view class carries v_title.
   */
  @NonNull
  public final View vTitle;

  /**
   * Private. bind is the only caller, and it passes the nested bindings already built rather than
   * the raw views they wrap.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
      @NonNull ImageView ivMessage, @NonNull ImageView ivSpeaker, @NonNull LayBoxFunctionBinding layBox,
      @NonNull FrameLayout layContent, @NonNull LinearLayout layDevice,
      @NonNull LayEarFunctionBinding layEar, @NonNull LinearLayout layNoEquipment,
      @NonNull LayEarFunctionBinding laySe7, @NonNull LayEarFunctionBinding laySe8,
      @NonNull TextView tvAdd, @NonNull TextView tvBattery, @NonNull TextView tvDeviceName,
      @NonNull View vTitle) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivMessage = ivMessage;
    this.ivSpeaker = ivSpeaker;
    this.layBox = layBox;
    this.layContent = layContent;
    this.layDevice = layDevice;
    this.layEar = layEar;
    this.layNoEquipment = layNoEquipment;
    this.laySe7 = laySe7;
    this.laySe8 = laySe8;
    this.tvAdd = tvAdd;
    this.tvBattery = tvBattery;
    this.tvDeviceName = tvDeviceName;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.lay_box;
      // Nested layouts are found as plain View because only their root is needed here.
      // LayBoxFunctionBinding.bind then builds the nested binding from it.
      View layBox = ViewBindings.findChildViewById(rootView, id);
      if (layBox == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so an exception from the nested bind leaves this
      // method before lay_content and later ids are checked.
      LayBoxFunctionBinding binding_layBox = LayBoxFunctionBinding.bind(layBox);

      id = R.id.lay_content;
      FrameLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.lay_device;
      LinearLayout layDevice = ViewBindings.findChildViewById(rootView, id);
      if (layDevice == null) {
        break missingId;
      }

      id = R.id.lay_ear;
      View layEar = ViewBindings.findChildViewById(rootView, id);
      if (layEar == null) {
        break missingId;
      }
      LayEarFunctionBinding binding_layEar = LayEarFunctionBinding.bind(layEar);

      id = R.id.lay_no_equipment;
      LinearLayout layNoEquipment = ViewBindings.findChildViewById(rootView, id);
      if (layNoEquipment == null) {
        break missingId;
      }

      // Example: if lay_se7 were absent, the first eight lookups succeed and the ninth breaks with
      // id set to R.id.lay_se7. The layBox and layEar bindings already built are dropped, and
      // lay_se8, tv_add, tv_battery, tv_device_name and v_title are never searched.
      id = R.id.lay_se7;
      View laySe7 = ViewBindings.findChildViewById(rootView, id);
      if (laySe7 == null) {
        break missingId;
      }
      LayEarFunctionBinding binding_laySe7 = LayEarFunctionBinding.bind(laySe7);

      id = R.id.lay_se8;
      View laySe8 = ViewBindings.findChildViewById(rootView, id);
      if (laySe8 == null) {
        break missingId;
      }
      LayEarFunctionBinding binding_laySe8 = LayEarFunctionBinding.bind(laySe8);

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the four nested bindings go in place of the
      // views they wrap.
      return new FragmentHomeBinding((LinearLayout) rootView, ivBattery, ivMessage, ivSpeaker,
          binding_layBox, layContent, layDevice, binding_layEar, layNoEquipment, binding_laySe7,
          binding_laySe8, tvAdd, tvBattery, tvDeviceName, vTitle);
    }
    // Only ids looked up directly in this method reach this message. A failure inside a nested
    // bind escapes from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
