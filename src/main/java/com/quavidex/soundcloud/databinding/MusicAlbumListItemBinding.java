/*
 * Binds the music_album_list_item row, a LinearLayout root that also serves as layItem. It holds
 * the playing image, the rl_play container, the artist, index and title text views, and a plain
 * View with id view1. The inflate overloads produce the row and pass it to bind, which resolves
 * the six child ids in order and throws on the first missing one. view1 is held only as a View, so
 * any view class in the layout satisfies it.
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

public final class MusicAlbumListItemBinding implements ViewBinding {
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
    public final View view1;

    private MusicAlbumListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlaying,
            @NonNull LinearLayout layItem, @NonNull RelativeLayout rlPlay,
            @NonNull TextView tvArtist, @NonNull TextView tvIndex, @NonNull TextView tvTitle,
            @NonNull View view1) {
        this.rootView = rootView;
        this.imgPlaying = imgPlaying;
        this.layItem = layItem;
        this.rlPlay = rlPlay;
        this.tvArtist = tvArtist;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached so that root is the row itself; parent only supplies
        // layout params, and attaching by hand requires parent to be non-null.
        View root = inflater.inflate(R.layout.music_album_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicAlbumListItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.img_playing;
            ImageView imgPlaying = ViewBindings.findChildViewById(rootView, id);
            if (imgPlaying == null) {
                break missingId;
            }

            // layItem is the root rather than a looked-up child, so it needs no null check. A
            // non-LinearLayout root fails here with ClassCastException before rl_play or any later
            // id is examined.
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

            // The lookup order decides the reported id: a row lacking both tv_index and view1
            // fails with id set to R.id.tv_index.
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

            // Any View subclass passes this lookup, since the target type is View.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // rootView and layItem end up as the same LinearLayout instance.
            return new MusicAlbumListItemBinding((LinearLayout) rootView, imgPlaying, layItem,
                    rlPlay, tvArtist, tvIndex, tvTitle, view1);
        }
        // When control leaves the labeled block by break, id still names the lookup that came back
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
