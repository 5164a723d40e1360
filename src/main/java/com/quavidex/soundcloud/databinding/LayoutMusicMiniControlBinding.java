/*
 * Gives typed access to the eight named child views of the layout_music_mini_control layout, whose
 * root must be a FrameLayout. Both inflate overloads end in bind, which resolves the children one
 * at a time in a fixed order and throws on the first one missing, so a binding only exists with
 * all eight fields non-null. ivAlbum is typed as the app's CircleImageView, so the layout must
 * declare that view class under iv_album for the assignment to succeed.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.main.widget.CircleImageView;

public final class LayoutMusicMiniControlBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView ivAlbum;

    @NonNull
    public final ImageView ivList;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout layNoSong;

    @NonNull
    public final LinearLayout layStart;

    @NonNull
    public final RecyclerView rvControl;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvName;

    private LayoutMusicMiniControlBinding(@NonNull FrameLayout rootView,
            @NonNull CircleImageView ivAlbum, @NonNull ImageView ivList, @NonNull ImageView ivPlay,
            @NonNull LinearLayout layNoSong, @NonNull LinearLayout layStart,
            @NonNull RecyclerView rvControl, @NonNull TextView tvArtist, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAlbum = ivAlbum;
        this.ivList = ivList;
        this.ivPlay = ivPlay;
        this.layNoSong = layNoSong;
        this.layStart = layStart;
        this.rvControl = rvControl;
        this.tvArtist = tvArtist;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMusicMiniControlBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to be resolved against, so
        // callers that add the view themselves get default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMusicMiniControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent generate layout params for the root
        // while inflate still returns the root itself. If attachToRoot were true here, the return
        // value would be parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.layout_music_mini_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMusicMiniControlBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each step records its id before the lookup, so a break leaves id pointing at the first
        // view not found; for example, a layout lacking only rv_control reaches the break with id
        // set to R.id.rv_control.
        missingId: {
            id = R.id.iv_album;
            CircleImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.iv_list;
            ImageView ivList = ViewBindings.findChildViewById(rootView, id);
            if (ivList == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.lay_no_song;
            LinearLayout layNoSong = ViewBindings.findChildViewById(rootView, id);
            if (layNoSong == null) {
                break missingId;
            }

            id = R.id.lay_start;
            LinearLayout layStart = ViewBindings.findChildViewById(rootView, id);
            if (layStart == null) {
                break missingId;
            }

            id = R.id.rv_control;
            RecyclerView rvControl = ViewBindings.findChildViewById(rootView, id);
            if (rvControl == null) {
                break missingId;
            }

            id = R.id.tv_artist;
            TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a FrameLayout, even when
            // every child was found.
            return new LayoutMusicMiniControlBinding((FrameLayout) rootView, ivAlbum, ivList,
                    ivPlay, layNoSong, layStart, rvControl, tvArtist, tvName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
