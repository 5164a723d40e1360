/*
 * Binds the activity_anc_se7 layout: a ConstraintLayout root, an included title bar wrapped in
 * TopTitleBarBinding, and nineteen other views, three of them ConstraintLayout Group helpers.
 * inflate builds the tree and passes its root to bind. bind looks up twenty ids in the order the
 * fields are declared and builds the binding only after all are found. The first id that returns
 * null ends the block and is reported by resource name in a NullPointerException. Callers
 * therefore get either every field non-null or no binding at all.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivityAncSe7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get the base View API here. The same holds for ancChoose,
   * bridge, bridgeChoose, disableAnc, normal, normalChoose and view2.
   */
  @NonNull
  public final View anc;

  @NonNull
  public final View ancChoose;

  @NonNull
  public final ImageView bgPattern;

  @NonNull
  public final View bridge;

  @NonNull
  public final View bridgeChoose;

  @NonNull
  public final TextView commuting;

  @NonNull
  public final View disableAnc;

  /**
   * A ConstraintLayout Group, which draws nothing itself and applies its visibility to the views
   * it references; groupBridge and groupNormal are the same kind.
   */
  @NonNull
  public final Group groupAnc;

  @NonNull
  public final Group groupBridge;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final TextView indoor;

  @NonNull
  public final ImageView ivAncChoose;

  @NonNull
  public final ImageView ivBridgeChoose;

  @NonNull
  public final ImageView ivNormalChoose;

  /**
   * The included title bar, already wrapped in its own binding by bind.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final View normal;

  @NonNull
  public final View normalChoose;

  @NonNull
  public final TextView outdoors;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view2;

  /**
   * Takes all twenty found views plus the root; only bind calls it, after every lookup has
   * succeeded.
   */
  private ActivityAncSe7Binding(@NonNull ConstraintLayout rootView, @NonNull View anc,
      @NonNull View ancChoose, @NonNull ImageView bgPattern, @NonNull View bridge,
      @NonNull View bridgeChoose, @NonNull TextView commuting, @NonNull View disableAnc,
      @NonNull Group groupAnc, @NonNull Group groupBridge, @NonNull Group groupNormal,
      @NonNull TextView indoor, @NonNull ImageView ivAncChoose, @NonNull ImageView ivBridgeChoose,
      @NonNull ImageView ivNormalChoose, @NonNull TopTitleBarBinding layTitle, @NonNull View normal,
      @NonNull View normalChoose, @NonNull TextView outdoors, @NonNull TextView textView,
      @NonNull View view2) {
    this.rootView = rootView;
    this.anc = anc;
    this.ancChoose = ancChoose;
    this.bgPattern = bgPattern;
    this.bridge = bridge;
    this.bridgeChoose = bridgeChoose;
    this.commuting = commuting;
    this.disableAnc = disableAnc;
    this.groupAnc = groupAnc;
    this.groupBridge = groupBridge;
    this.groupNormal = groupNormal;
    this.indoor = indoor;
    this.ivAncChoose = ivAncChoose;
    this.ivBridgeChoose = ivBridgeChoose;
    this.ivNormalChoose = ivNormalChoose;
    this.layTitle = layTitle;
    this.normal = normal;
    this.normalChoose = normalChoose;
    this.outdoors = outdoors;
    this.textView = textView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAncSe7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAncSe7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind must
    // receive. A parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_anc_se7, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAncSe7Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order sets which id a failure names. If both anc and view2 are absent, the block
      // breaks at anc, the first id, and view2 is never tried.
      id = R.id.anc;
      View anc = ViewBindings.findChildViewById(rootView, id);
      if (anc == null) {
        break missingId;
      }

      id = R.id.anc_choose;
      View ancChoose = ViewBindings.findChildViewById(rootView, id);
      if (ancChoose == null) {
        break missingId;
      }

      id = R.id.bg_pattern;
      ImageView bgPattern = ViewBindings.findChildViewById(rootView, id);
      if (bgPattern == null) {
        break missingId;
      }

      id = R.id.bridge;
      View bridge = ViewBindings.findChildViewById(rootView, id);
      if (bridge == null) {
        break missingId;
      }

      id = R.id.bridge_choose;
      View bridgeChoose = ViewBindings.findChildViewById(rootView, id);
      if (bridgeChoose == null) {
        break missingId;
      }

      id = R.id.commuting;
      TextView commuting = ViewBindings.findChildViewById(rootView, id);
      if (commuting == null) {
        break missingId;
      }

      id = R.id.disable_anc;
      View disableAnc = ViewBindings.findChildViewById(rootView, id);
      if (disableAnc == null) {
        break missingId;
      }

      id = R.id.group_anc;
      // Typed as Group, so the view with this id must be a Group or the assignment throws
      // ClassCastException.
      Group groupAnc = ViewBindings.findChildViewById(rootView, id);
      if (groupAnc == null) {
        break missingId;
      }

      id = R.id.group_bridge;
      Group groupBridge = ViewBindings.findChildViewById(rootView, id);
      if (groupBridge == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.indoor;
      TextView indoor = ViewBindings.findChildViewById(rootView, id);
      if (indoor == null) {
        break missingId;
      }

      id = R.id.iv_anc_choose;
      ImageView ivAncChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivAncChoose == null) {
        break missingId;
      }

      id = R.id.iv_bridge_choose;
      ImageView ivBridgeChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivBridgeChoose == null) {
        break missingId;
      }

      id = R.id.iv_normal_choose;
      ImageView ivNormalChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalChoose == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The title bar is wrapped here, after fourteen lookups and before the last five. A missing
      // normal id is only found after this bind call has run.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.normal;
      View normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.normal_choose;
      View normalChoose = ViewBindings.findChildViewById(rootView, id);
      if (normalChoose == null) {
        break missingId;
      }

      id = R.id.outdoors;
      TextView outdoors = ViewBindings.findChildViewById(rootView, id);
      if (outdoors == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; another root type throws ClassCastException
      // here, after all twenty lookups.
      return new ActivityAncSe7Binding((ConstraintLayout) rootView, anc, ancChoose, bgPattern,
          bridge, bridgeChoose, commuting, disableAnc, groupAnc, groupBridge, groupNormal, indoor,
          ivAncChoose, ivBridgeChoose, ivNormalChoose, binding_layTitle, normal, normalChoose,
          outdoors, textView, view2);
    }
    // id is the last one set before the break, for example view2 when the other nineteen were all
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
