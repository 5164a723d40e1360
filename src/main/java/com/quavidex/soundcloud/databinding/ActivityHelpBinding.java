/*
 * Binds the activity_help layout, whose LinearLayout root doubles as layRoot. It also holds an
 * included title bar, a loading ProgressBar and a PDFView kept in the field named webview. bind
 * casts the root first, then resolves the three children in order and throws on the first one
 * missing.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Declared as PDFView, so the element with id webview must be a PDFView for the cast in bind to
   * hold.
   */
  @NonNull
  public final PDFView webview;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layRoot,
      @NonNull TopTitleBarBinding layTitle, @NonNull ProgressBar pbLoading,
      @NonNull PDFView webview) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.layTitle = layTitle;
    this.pbLoading = pbLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // The root view itself is the layRoot layout.
    LinearLayout layRoot = (LinearLayout) rootView;

    int id;
    // A missing lay_title, pb_loading or webview breaks here with id still set to that view. Only
    // the first missing one, in that order, is reported.
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.webview;
      PDFView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The rootView and layRoot passed here are the same object, so getRoot() and layRoot refer
      // to one view.
      return new ActivityHelpBinding((LinearLayout) rootView, layRoot, binding_layTitle, pbLoading,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
