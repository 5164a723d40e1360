/*
 * Holds typed references to the two child layouts of the lay_ear_function layout, whose
 * LinearLayout root contains lay_anc and lay_eq. Both inflate overloads end in bind, which looks
 * up each child in order and constructs the binding only once both are found. The fields are final
 * and set once by the private constructor.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class LayEarFunctionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layAnc;

    @NonNull
    public final LinearLayout layEq;

    private LayEarFunctionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layAnc,
            @NonNull LinearLayout layEq) {
        this.rootView = rootView;
        this.layAnc = layAnc;
        this.layEq = layEq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayEarFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayEarFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return this layout's own root rather
        // than parent, while parent still supplies the root's layout params. Attaching is then
        // done by hand, which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lay_ear_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayEarFunctionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.lay_anc;
            LinearLayout layAnc = ViewBindings.findChildViewById(rootView, id);
            if (layAnc == null) {
                break missingId;
            }

            id = R.id.lay_eq;
            LinearLayout layEq = ViewBindings.findChildViewById(rootView, id);
            if (layEq == null) {
                break missingId;
            }

            return new LayEarFunctionBinding((LinearLayout) rootView, layAnc, layEq);
        }
        // Control reaches here only through a break, so id still holds the lookup that failed; for
        // example, if lay_anc is found but lay_eq is not, the message names lay_eq.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
