/*
 * Binds the activity_music_playlist layout to typed fields: a play-all row, a nested title-bar
 * binding, a RecyclerView and a count TextView. The inflate overloads inflate the layout and call
 * bind. bind walks the ids in order, casts the root to fill layRoot, and constructs the binding
 * only when every lookup succeeds. Otherwise it throws, naming the missing id.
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

/**
 * Only bind creates instances, so each field is set and never null.
 */
public final class ActivityMusicPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a LinearLayout with id lay_play_all, or bind fails.
   */
  @NonNull
  public final LinearLayout layPlayAll;

  /**
   * Refers to the same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final TopTitleBarBinding layTitle;

  /**
   * The list view, found by id rcv_artist_list.
   */
  @NonNull
  public final RecyclerView rcvArtistList;

  @NonNull
  public final TextView tvNum;

  private ActivityMusicPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layPlayAll, @NonNull LinearLayout layRoot,
      @NonNull TopTitleBarBinding layTitle, @NonNull RecyclerView rcvArtistList,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.layPlayAll = layPlayAll;
    this.layRoot = layRoot;
    this.layTitle = layTitle;
    this.rcvArtistList = rcvArtistList;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself. The manual attach below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Ids are checked in the written order, and the first one missing ends the block. For example,
    // with lay_title and tv_num both absent, the error names lay_title.
    missingId: {
      id = R.id.lay_play_all;
      LinearLayout layPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (layPlayAll == null) {
        break missingId;
      }

      // The cast comes after the lay_play_all lookup, so a missing lay_play_all is reported before
      // any ClassCastException from a root of the wrong class.
      LinearLayout layRoot = (LinearLayout) rootView;

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the list and count views are looked up.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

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

      // The root is passed twice: as rootView and, via layRoot, as a public field.
      return new ActivityMusicPlaylistBinding((LinearLayout) rootView, layPlayAll, layRoot,
          binding_layTitle, rcvArtistList, tvNum);
    }
    // Resolves the failing id to its full resource name for the message that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
