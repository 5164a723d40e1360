/*
 * Binds the dialog_music_playlist tree: a play-all LinearLayout, a RecyclerView, a count text and
 * a close view under a LinearLayout root. inflate builds the tree, and bind resolves the four
 * children in order and fails on the first missing one. A returned binding therefore holds all
 * four views non-null.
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

public final class DialogMusicPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container view typed as LinearLayout; a view with this id of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout layPlayAll;

  @NonNull
  public final RecyclerView rcvArtistList;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vClose;

  private DialogMusicPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layPlayAll, @NonNull RecyclerView rcvArtistList,
      @NonNull TextView tvNum, @NonNull View vClose) {
    this.rootView = rootView;
    this.layPlayAll = layPlayAll;
    this.rcvArtistList = rcvArtistList;
    this.tvNum = tvNum;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means inflate returns the layout root itself, the view that bind casts and searches.
    View root = inflater.inflate(R.layout.dialog_music_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order lay_play_all, rcv_artist_list, tv_num, v_close; id tracks the
    // current one for the error path.
    missingId: {
      id = R.id.lay_play_all;
      LinearLayout layPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (layPlayAll == null) {
        break missingId;
      }

      id = R.id.rcv_artist_list;
      RecyclerView rcvArtistList = ViewBindings.findChildViewById(rootView, id);
      if (rcvArtistList == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_close;
      // v_close is read as a plain View, so a view of any type with that id is accepted.
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      return new DialogMusicPlaylistBinding((LinearLayout) rootView, layPlayAll, rcvArtistList,
          tvNum, vClose);
    }
    // Reached only through a break; the message names the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
