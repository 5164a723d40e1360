/*
 * Gives callers a typed handle to the single text view of a guide-to-use list item; inflate builds
 * the tree and bind looks up tv_ask, failing fast if it is absent.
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

public final class ItemGuideToUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAsk;

  private ItemGuideToUseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsk) {
    this.rootView = rootView;
    this.tvAsk = tvAsk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachToParent is honoured by the addView
    // below, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_guide_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideToUseBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break from this block means tv_ask is missing, and id names it in
    // the exception.
    missingId: {
      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemGuideToUseBinding((LinearLayout) rootView, tvAsk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
