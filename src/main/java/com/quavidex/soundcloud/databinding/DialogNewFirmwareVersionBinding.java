/*
 * Gives callers typed handles to the two text views of the new-firmware-version dialog layout. The
 * inflate methods build the view tree and pass it to bind, or a caller hands an existing tree to
 * bind directly. Either way each child is looked up once, and the root must be a LinearLayout.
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

public final class DialogNewFirmwareVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewCancel;

  @NonNull
  public final TextView tvNewConfirm;

  private DialogNewFirmwareVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNewCancel, @NonNull TextView tvNewConfirm) {
    this.rootView = rootView;
    this.tvNewCancel = tvNewCancel;
    this.tvNewConfirm = tvNewConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attaching is asked for, then adds the view by hand, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_firmware_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFirmwareVersionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check can break out, so the exception names
    // the first missing view in lookup order.
    missingId: {
      id = R.id.tv_new_cancel;
      TextView tvNewCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCancel == null) {
        break missingId;
      }

      id = R.id.tv_new_confirm;
      TextView tvNewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvNewConfirm == null) {
        break missingId;
      }

      return new DialogNewFirmwareVersionBinding((LinearLayout) rootView, tvNewCancel,
          tvNewConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
