/*
 * Binds the activity_message_center layout to typed fields. These are a nested title-bar binding,
 * a SmartRefreshLayout with its header and footer views, a RecyclerView and an empty-state
 * TextView. The inflate overloads inflate that layout and call bind. bind casts the root first,
 * then looks up each child by id in order, and constructs the binding only when all of them are
 * found.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Built only by bind through the private constructor, so no instance exists with unset fields.
 */
public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView, filled by casting the root rather than by a search.
   */
  @NonNull
  public final LinearLayout layRoot;

  /**
   * A nested binding built from the child with id lay_title, so its own views are reached through
   * this field.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Typed as the library's BallPulseFooter, so the view with id refresh_footer must be of that
   * class.
   */
  @NonNull
  public final BallPulseFooter refreshFooter;

  /**
   * Typed as the library's ClassicsHeader, so the refresh_header view must match that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvEmptyTip;

  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layRoot, @NonNull TopTitleBarBinding layTitle,
      @NonNull SmartRefreshLayout refresh, @NonNull BallPulseFooter refreshFooter,
      @NonNull ClassicsHeader refreshHeader, @NonNull RecyclerView rvMessage,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.layTitle = layTitle;
    this.refresh = refresh;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.rvMessage = rvMessage;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The code below attaches it by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException before any id is checked.
      LinearLayout layRoot = (LinearLayout) rootView;

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the refresh views
      // are looked up.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      BallPulseFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new ActivityMessageCenterBinding((LinearLayout) rootView, layRoot, binding_layTitle,
          refresh, refreshFooter, refreshHeader, rvMessage, tvEmptyTip);
    }
    // Turns the numeric id into a full name, for example "com.quavidex.soundcloud:id/rv_message",
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order appears in the message, even if several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
