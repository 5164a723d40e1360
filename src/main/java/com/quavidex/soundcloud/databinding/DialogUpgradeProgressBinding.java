/*
 * Wraps the dialog_upgrade_progress layout in sixteen typed view references. They cover a
 * chronometer, two progress bars, layouts for progress, transfer and error, a warning image, and
 * texts for cancel, confirm, connect tip, percentage, step and error details. inflate creates the
 * tree and passes it to bind, and bind can also be called on a tree built elsewhere. bind looks
 * the ids up in a fixed order and either returns a fully populated instance or throws naming the
 * first id it could not find. Callers then reach the dialog only through these fields and
 * getRoot().
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class DialogUpgradeProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot, and its FrameLayout type is why bind casts the incoming root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chronometer cChronometer;

  @NonNull
  public final ImageView imageWarning;

  @NonNull
  public final LinearLayout layProgress;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final LinearLayout layoutTransfer;

  /**
   * Both this bar and pbUpgradeIndeterminate are required, and bind fails if either id is absent.
   */
  @NonNull
  public final ProgressBar pbUpgrade;

  @NonNull
  public final ProgressBar pbUpgradeIndeterminate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConnectTip;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvUpgradeError;

  @NonNull
  public final TextView tvUpgradeErrorCode;

  @NonNull
  public final TextView tvUpgradeErrorCodeMessage;

  @NonNull
  public final TextView tvUpgradeErrorMessage;

  /**
   * Reached only from bind after all sixteen lookups have succeeded, so no field is ever null.
   */
  private DialogUpgradeProgressBinding(@NonNull FrameLayout rootView,
      @NonNull Chronometer cChronometer, @NonNull ImageView imageWarning,
      @NonNull LinearLayout layProgress, @NonNull RelativeLayout layoutError,
      @NonNull LinearLayout layoutTransfer, @NonNull ProgressBar pbUpgrade,
      @NonNull ProgressBar pbUpgradeIndeterminate, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvConnectTip, @NonNull TextView tvPercentage,
      @NonNull TextView tvStep, @NonNull TextView tvUpgradeError,
      @NonNull TextView tvUpgradeErrorCode, @NonNull TextView tvUpgradeErrorCodeMessage,
      @NonNull TextView tvUpgradeErrorMessage) {
    this.rootView = rootView;
    this.cChronometer = cChronometer;
    this.imageWarning = imageWarning;
    this.layProgress = layProgress;
    this.layoutError = layoutError;
    this.layoutTransfer = layoutTransfer;
    this.pbUpgrade = pbUpgrade;
    this.pbUpgradeIndeterminate = pbUpgradeIndeterminate;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConnectTip = tvConnectTip;
    this.tvPercentage = tvPercentage;
    this.tvStep = tvStep;
    this.tvUpgradeError = tvUpgradeError;
    this.tvUpgradeErrorCode = tvUpgradeErrorCode;
    this.tvUpgradeErrorCodeMessage = tvUpgradeErrorCodeMessage;
    this.tvUpgradeErrorMessage = tvUpgradeErrorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater never attaches. parent only shapes the
    // root's layout params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_upgrade_progress, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because parent is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below while id still
    // holds that lookup's resource id.
    missingId: {
      // Example: if tv_step were absent, the first eleven lookups succeed and id is R.id.tv_step
      // at the break. The four tv_upgrade_error ids after it are never searched.
      id = R.id.c_chronometer;
      Chronometer cChronometer = ViewBindings.findChildViewById(rootView, id);
      if (cChronometer == null) {
        break missingId;
      }

      id = R.id.image_warning;
      ImageView imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      id = R.id.lay_progress;
      LinearLayout layProgress = ViewBindings.findChildViewById(rootView, id);
      if (layProgress == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_transfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.pb_upgrade;
      ProgressBar pbUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (pbUpgrade == null) {
        break missingId;
      }

      id = R.id.pb_upgrade_indeterminate;
      ProgressBar pbUpgradeIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (pbUpgradeIndeterminate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_connect_tip;
      TextView tvConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // The four error texts are looked up last, so a missing one is reported only when every view
      // above it exists.
      id = R.id.tv_upgrade_error;
      TextView tvUpgradeError = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeError == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_error_code;
      TextView tvUpgradeErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_error_code_message;
      TextView tvUpgradeErrorCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeErrorCodeMessage == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_error_message;
      TextView tvUpgradeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeErrorMessage == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout. A different root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new DialogUpgradeProgressBinding((FrameLayout) rootView, cChronometer, imageWarning,
          layProgress, layoutError, layoutTransfer, pbUpgrade, pbUpgradeIndeterminate, tvCancel,
          tvConfirm, tvConnectTip, tvPercentage, tvStep, tvUpgradeError, tvUpgradeErrorCode,
          tvUpgradeErrorCodeMessage, tvUpgradeErrorMessage);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with
    // something like :id/tv_step rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
