/*
 * Binds the main_music_list_item_header layout: a LinearLayout root with five LinearLayout
 * sections (ll_album, ll_class, ll_list, ll_play_all, ll_singer) and five TextViews (tv_album,
 * tv_album_numbers, tv_music_all, tv_singer, tv_singer_numbers). Both inflate overloads end in
 * bind, which checks all ten ids one after another and stops at the first that is not found among
 * the root's descendants. A returned binding therefore carries ten non-null child references plus
 * the root, all fixed at construction.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class MainMusicListItemHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAlbum;

    @NonNull
    public final LinearLayout llClass;

    @NonNull
    public final LinearLayout llList;

    @NonNull
    public final LinearLayout llPlayAll;

    @NonNull
    public final LinearLayout llSinger;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvAlbumNumbers;

    @NonNull
    public final TextView tvMusicAll;

    @NonNull
    public final TextView tvSinger;

    @NonNull
    public final TextView tvSingerNumbers;

    private MainMusicListItemHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llAlbum, @NonNull LinearLayout llClass,
            @NonNull LinearLayout llList, @NonNull LinearLayout llPlayAll,
            @NonNull LinearLayout llSinger, @NonNull TextView tvAlbum,
            @NonNull TextView tvAlbumNumbers, @NonNull TextView tvMusicAll,
            @NonNull TextView tvSinger, @NonNull TextView tvSingerNumbers) {
        this.rootView = rootView;
        this.llAlbum = llAlbum;
        this.llClass = llClass;
        this.llList = llList;
        this.llPlayAll = llPlayAll;
        this.llSinger = llSinger;
        this.tvAlbum = tvAlbum;
        this.tvAlbumNumbers = tvAlbumNumbers;
        this.tvMusicAll = tvMusicAll;
        this.tvSinger = tvSinger;
        this.tvSingerNumbers = tvSingerNumbers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMusicListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the header is created detached and its root's layout_ attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMusicListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the header's own root, which bind expects. The
        // manual addView then attaches it only on request and requires parent to be non-null.
        View root = inflater.inflate(R.layout.main_music_list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMusicListItemHeaderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // In this labeled block, each lookup stores its id first and then breaks out on null, so
        // the code after the block knows which view was missing. Control cannot fall through the
        // whole block, because it ends in a return.
        missingId: {
            // Order matters only for error reporting: the LinearLayout sections are checked before
            // the text views, so a layout missing both ll_singer and tv_album reports ll_singer.
            id = R.id.ll_album;
            LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
            if (llAlbum == null) {
                break missingId;
            }

            id = R.id.ll_class;
            LinearLayout llClass = ViewBindings.findChildViewById(rootView, id);
            if (llClass == null) {
                break missingId;
            }

            id = R.id.ll_list;
            LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
            if (llList == null) {
                break missingId;
            }

            id = R.id.ll_play_all;
            LinearLayout llPlayAll = ViewBindings.findChildViewById(rootView, id);
            if (llPlayAll == null) {
                break missingId;
            }

            id = R.id.ll_singer;
            LinearLayout llSinger = ViewBindings.findChildViewById(rootView, id);
            if (llSinger == null) {
                break missingId;
            }

            id = R.id.tv_album;
            TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_album_numbers;
            TextView tvAlbumNumbers = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumNumbers == null) {
                break missingId;
            }

            id = R.id.tv_music_all;
            TextView tvMusicAll = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicAll == null) {
                break missingId;
            }

            id = R.id.tv_singer;
            TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
            if (tvSinger == null) {
                break missingId;
            }

            id = R.id.tv_singer_numbers;
            TextView tvSingerNumbers = ViewBindings.findChildViewById(rootView, id);
            if (tvSingerNumbers == null) {
                break missingId;
            }

            // All ten lookups succeeded; the root cast throws ClassCastException if the layout's
            // top-level view is not a LinearLayout.
            return new MainMusicListItemHeaderBinding((LinearLayout) rootView, llAlbum, llClass,
                    llList, llPlayAll, llSinger, tvAlbum, tvAlbumNumbers, tvMusicAll, tvSinger,
                    tvSingerNumbers);
        }
        // Resolves id to its full resource name so the NullPointerException message identifies the
        // missing view; for example, the tv_singer_numbers entry when only that one is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
