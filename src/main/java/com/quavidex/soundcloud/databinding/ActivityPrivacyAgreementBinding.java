/*
 * Binds the activity_privacy_agreement layout: a LinearLayout root, a nested title-bar binding and
 * a WebView. The inflate overloads inflate the layout and hand the root to bind. bind casts the
 * root, finds the two children by id in order, and throws if either is absent.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

/**
 * Constructed only through bind, so a returned instance has all three fields set.
 */
public final class ActivityPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView, obtained by casting rather than by searching.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final TopTitleBarBinding layTitle;

  /**
   * The only WebView in this binding, found by id webview.
   */
  @NonNull
  public final WebView webview;

  private ActivityPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layRoot, @NonNull TopTitleBarBinding layTitle,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.layTitle = layTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. A true attachToParent requires a non-null
    // parent for the manual attach below.
    View root = inflater.inflate(R.layout.activity_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails before either lookup
      // runs.
      LinearLayout layRoot = (LinearLayout) rootView;

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The title bar is wrapped before the webview lookup, so its bind runs even if webview is
      // missing.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.webview;
      // findChildViewById returns null if no view beneath the root has this id, which leads to the
      // exception below.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityPrivacyAgreementBinding((LinearLayout) rootView, layRoot, binding_layTitle,
          webview);
    }
    // Only the first missing id is named: if lay_title is absent, webview is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
