/*
 * Binds the sleep screen layout, rooted at a NestedScrollView, to typed references for a volume
 * row, a RecyclerView and a volume SeekBar. inflate builds the tree from R.layout.fragment_sleep
 * and delegates to bind. bind resolves the three children in order and throws as soon as one is
 * absent, so a returned binding always holds all three.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class FragmentSleepBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layVolume;

  @NonNull
  public final RecyclerView rvSleeps;

  @NonNull
  public final SeekBar sbVolume;

  private FragmentSleepBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout layVolume,
      @NonNull RecyclerView rvSleeps, @NonNull SeekBar sbVolume) {
    this.rootView = rootView;
    this.layVolume = layVolume;
    this.rvSleeps = rvSleeps;
    this.sbVolume = sbVolume;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; attachment, if asked for,
    // happens below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run lay_volume, then rv_sleeps, then sb_volume. For example, a layout missing only
    // sb_volume passes the first two checks and then breaks with id set to sb_volume.
    missingId: {
      id = R.id.lay_volume;
      LinearLayout layVolume = ViewBindings.findChildViewById(rootView, id);
      if (layVolume == null) {
        break missingId;
      }

      id = R.id.rv_sleeps;
      RecyclerView rvSleeps = ViewBindings.findChildViewById(rootView, id);
      if (rvSleeps == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      // The view handed to bind must be a NestedScrollView, or this cast throws
      // ClassCastException.
      return new FragmentSleepBinding((NestedScrollView) rootView, layVolume, rvSleeps, sbVolume);
    }
    // getResourceName turns the id left by the break into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
