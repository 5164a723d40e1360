/*
 * Wraps the fragment_base layout, whose only named child is the lay_base_container frame, in a
 * typed reference next to the root. inflate creates the tree, and bind checks that the container
 * exists before building the instance.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layBaseContainer;

  private FragmentBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layBaseContainer) {
    this.rootView = rootView;
    this.layBaseContainer = layBaseContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    // A true attachToParent uses parent directly, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing lay_base_container is the only way to reach the throw, and
      // its name appears in the message.
      id = R.id.lay_base_container;
      FrameLayout layBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (layBaseContainer == null) {
        break missingId;
      }

      // Both the root and the container are FrameLayouts, and the root cast fails for any other
      // root type.
      return new FragmentBaseBinding((FrameLayout) rootView, layBaseContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
