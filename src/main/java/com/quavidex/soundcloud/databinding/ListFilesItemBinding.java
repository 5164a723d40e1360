/*
 * Binds the list_files_item layout, a LinearLayout row with the iv_choose image and three text
 * views for a file's last modification, name and size. inflate creates the row and hands it to
 * bind, which finds the four children in a fixed order. The binding is built only when all four
 * are found; otherwise a NullPointerException names the first absent id. The one-argument inflate
 * passes no parent, so the row is neither given parent layout params nor attached.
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

public final class ListFilesItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final TextView tvFileLastModification;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    private ListFilesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose,
            @NonNull TextView tvFileLastModification, @NonNull TextView tvFileName,
            @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.ivChoose = ivChoose;
        this.tvFileLastModification = tvFileLastModification;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListFilesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFilesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the row itself, which bind needs; passing
        // parent still lets it create the row's layout params.
        View root = inflater.inflate(R.layout.list_files_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFilesItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // Lookups run in a fixed order, so when several views are absent the error reports
            // only the earliest one, here iv_choose before any of the text views.
            id = R.id.iv_choose;
            ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivChoose == null) {
                break missingId;
            }

            id = R.id.tv_file_last_modification;
            TextView tvFileLastModification = ViewBindings.findChildViewById(rootView, id);
            if (tvFileLastModification == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with ClassCastException if the layout's root is
            // another type.
            return new ListFilesItemBinding((LinearLayout) rootView, ivChoose,
                    tvFileLastModification, tvFileName, tvFileSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
