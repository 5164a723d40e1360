/*
 * Shows a message in a dialog with a transparent background that closes itself after 1.5 seconds,
 * like a toast. Callers set the message and an optional dismiss listener, then call showDialog,
 * which adds the fragment with an empty tag and commits allowing state loss. The timer is bound to
 * the host activity's ON_DESTROY through AutoDispose. The dismiss listener fires once and is then
 * cleared.
 */
package com.quavidex.soundcloud.main.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.quavidex.soundcloud.databinding.ToastBaseBinding;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * toast
 */
public class ToastDialog extends DialogFragment {

    /**
     * Read only in onCreateView, so it must be set before the dialog is shown.
     */
    String message;
    private DialogInterface.OnDismissListener onDismissListener;

    public void showDialog(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // No container id, so the fragment is added only as a dialog and has no place in the
        // activity layout.
        ft.add(this, "");
        ft.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ToastBaseBinding binding = ToastBaseBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        //视窗样式
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets a tap outside close the message before the timer does.
        getDialog().setCanceledOnTouchOutside(true);

        binding.tvMsg.setText(message);

        Observable.timer(1500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(l -> dismissAllowingStateLoss());
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            // Passes null instead of the dialog, so listeners must not use their argument.
            onDismissListener.onDismiss(null);
            // Cleared so each listener set runs at most once.
            onDismissListener = null;
        }
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
