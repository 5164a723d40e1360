/*
 * Binds the music_albums_item layout, a LinearLayout root whose children include two images, a
 * RelativeLayout with id lay_item, a title text view and a plain View with id view1. inflate hands
 * the inflated root to bind, which looks up all five ids in order and throws a
 * NullPointerException naming the first one absent. Unlike the album list row, layItem here is a
 * child found by id, not the root.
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

public final class MusicAlbumsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAlbum;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final RelativeLayout layItem;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View view1;

    private MusicAlbumsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAlbum,
            @NonNull ImageView imgArrow, @NonNull RelativeLayout layItem,
            @NonNull TextView tvTitle, @NonNull View view1) {
        this.rootView = rootView;
        this.imgAlbum = imgAlbum;
        this.imgArrow = imgArrow;
        this.layItem = layItem;
        this.tvTitle = tvTitle;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicAlbumsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, not parent. Attaching
        // is done afterwards only when asked, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.music_albums_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicAlbumsItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.img_album;
            ImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
            if (imgAlbum == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            // lay_item is searched for among the root's descendants and must be a RelativeLayout;
            // a different class at that id throws ClassCastException at this assignment.
            id = R.id.lay_item;
            RelativeLayout layItem = ViewBindings.findChildViewById(rootView, id);
            if (layItem == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // view1 is typed as View, so only its presence is checked, not its class.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root itself must be a LinearLayout
            // for this cast.
            return new MusicAlbumsItemBinding((LinearLayout) rootView, imgAlbum, imgArrow, layItem,
                    tvTitle, view1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
