/*
 * Binds the activity_disconnect layout, whose LinearLayout root doubles as layRoot and holds one
 * required TextView, tvConfirm. inflate creates the view tree and passes it to bind. bind fails
 * with a NullPointerException naming tv_confirm when that view is absent.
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

public final class ActivityDisconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so getRoot() and layRoot can be used interchangeably.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final TextView tvConfirm;

  private ActivityDisconnectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layRoot,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the root unattached while its layout parameters follow the
    // parent. The addView call below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisconnectBinding bind(@NonNull View rootView) {
    // The root view itself is the layRoot layout.
    LinearLayout layRoot = (LinearLayout) rootView;

    int id;
    // If tv_confirm is not found, control jumps past the return and builds the error message from
    // the id still held in id.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityDisconnectBinding((LinearLayout) rootView, layRoot, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
