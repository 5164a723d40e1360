/*
 * Base DialogFragment that shows a title-less dialog on a transparent window, so the subclass's
 * binding root draws the whole visible shape. The subclass builds its binding in getViewBinding
 * and wires it in initAllMembersData, which runs from onViewCreated after bindView is set.
 * showDialog adds the fragment with an empty tag and commits while allowing state loss. It can
 * therefore be called after the host has saved its state, though the dialog may then not come back
 * after recreation.
 */
package com.quavidex.soundcloud.main.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the centred dialogs: the subclass binding is the content, set up in initAllMembersData.
 */
public abstract class BaseDialog<T extends ViewBinding> extends DialogFragment {

    protected T bindView;
    /**
     * Kept for subclasses to attach to their views; this class never calls it.
     */
    protected View.OnClickListener onClickListener;

    /**
     * Callers set it before the dialog exists, so it is kept and applied in onCreateView.
     */
    private boolean canceledOnTouchOutside = true;

    public void showDialog(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, "");
        ft.commitAllowingStateLoss();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Applies at once when the dialog already exists; otherwise onCreateView applies the stored
     * value.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; STYLE_NO_TITLE removes the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set here, before the return and before onViewCreated calls initAllMembersData,
        // which relies on bindView.
        bindView = getViewBinding(inflater, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The value stored by setCanceledOnTouchOutside is applied here, because the dialog
            // did not exist when it was set.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return bindView.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAllMembersData(view, savedInstanceState);
    }

    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initAllMembersData(View view, Bundle savedInstanceState);
}
