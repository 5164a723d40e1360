/*
 * Typed view references for the music artist list item layout. Either inflate method builds the
 * layout and passes its root to bind. bind looks up each required child by id and fails with a
 * NullPointerException naming the first id it cannot find. The root LinearLayout is also exposed
 * as layItem, so callers get the row container without a separate lookup.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class MusicArtistListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlaying;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private MusicArtistListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlaying,
      @NonNull LinearLayout layItem, @NonNull RelativeLayout rlPlay, @NonNull TextView tvArtist,
      @NonNull TextView tvIndex, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.imgPlaying = imgPlaying;
    this.layItem = layItem;
    this.rlPlay = rlPlay;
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
  public static MusicArtistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicArtistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind works on the new root whatever the caller
    // passed. Attaching is done by hand afterwards, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.music_artist_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicArtistListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. The code after the block turns that id into the error message, so the order of the
    // lookups decides which id gets reported.
    missingId: {
      id = R.id.img_playing;
      ImageView imgPlaying = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaying == null) {
        break missingId;
      }

      // layItem is the root itself rather than a child found by id. A root that is not a
      // LinearLayout fails here with a ClassCastException, not with the missing-view message.
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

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

      // Reached only when all six child lookups succeed, so every @NonNull field really is
      // non-null.
      return new MusicArtistListItemBinding((LinearLayout) rootView, imgPlaying, layItem, rlPlay,
          tvArtist, tvIndex, tvTitle, vLine);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
