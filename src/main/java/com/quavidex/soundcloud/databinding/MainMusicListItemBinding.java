/*
 * Binds the main_music_list_item layout, whose LinearLayout root doubles as the layItem field
 * alongside the img_playing image, the rl_play container and the artist and title text views.
 * inflate passes the inflated row to bind, which looks up the four child ids in order and fails on
 * the first missing one. As a result, layItem and getRoot() return the same view object.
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

public final class MainMusicListItemBinding implements ViewBinding {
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
    public final TextView tvTitle;

    private MainMusicListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlaying,
            @NonNull LinearLayout layItem, @NonNull RelativeLayout rlPlay,
            @NonNull TextView tvArtist, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgPlaying = imgPlaying;
        this.layItem = layItem;
        this.rlPlay = rlPlay;
        this.tvArtist = tvArtist;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMusicListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMusicListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached so that root is the row rather than parent; attaching it
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.main_music_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMusicListItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.img_playing;
            ImageView imgPlaying = ViewBindings.findChildViewById(rootView, id);
            if (imgPlaying == null) {
                break missingId;
            }

            // layItem is the root itself, not a child lookup, so id is left unchanged here and no
            // missing-view check applies. The cast still throws ClassCastException for a
            // non-LinearLayout root before any later child is checked.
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field, so it and layItem reference
            // the same LinearLayout.
            return new MainMusicListItemBinding((LinearLayout) rootView, imgPlaying, layItem, rlPlay,
                    tvArtist, tvTitle);
        }
        // id here is whichever of img_playing, rl_play, tv_artist or tv_title was being looked up
        // when the search came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
