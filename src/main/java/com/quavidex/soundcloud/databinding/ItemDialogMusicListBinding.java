/*
 * Binds a track row for a music list dialog: a playing indicator, index, title and artist texts, a
 * divider, and the root itself exposed as layItem. inflate builds the row from
 * R.layout.item_dialog_music_list and calls bind. bind resolves five children by id and reuses the
 * root for the sixth reference, so getRoot and layItem return the same LinearLayout.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ItemDialogMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private ItemDialogMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlaying, @NonNull LinearLayout layItem, @NonNull TextView tvArtist,
      @NonNull TextView tvIndex, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.layItem = layItem;
    this.tvArtist = tvArtist;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the returned view is the row's own root even when a parent is supplied for
    // layout params.
    View root = inflater.inflate(R.layout.item_dialog_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMusicListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The order is iv_playing, tv_artist, tv_index, tv_title, v_line, so tv_artist is checked
    // before tv_title. If both are absent, the error names tv_artist.
    missingId: {
      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so this step cannot break out, but it
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // layItem and rootView refer to the same object.
      return new ItemDialogMusicListBinding((LinearLayout) rootView, ivPlaying, layItem, tvArtist,
          tvIndex, tvTitle, vLine);
    }
    // The resource name of the id that failed becomes part of the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
