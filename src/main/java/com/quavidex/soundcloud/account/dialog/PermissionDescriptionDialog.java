/*
 * Shows a centered permission explanation dialog that an outside touch does not close, and reports
 * the user's choice. The confirm button reports true and the refuse button reports false to the
 * registered UserClickListener. Each button dismisses the dialog first and then stores true under
 * KEY_PERMISSION in the default MMKV store.
 */
package com.quavidex.soundcloud.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.quavidex.soundcloud.databinding.AcountDialogPermissionDesBinding;
import com.tencent.mmkv.MMKV;

public class PermissionDescriptionDialog extends Dialog {

    AcountDialogPermissionDesBinding binding;
    UserClickListener userClickListener;

    public PermissionDescriptionDialog(Context context) {
        super(context);
    }

    public PermissionDescriptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // A ColorDrawable with no color set is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
        binding = AcountDialogPermissionDesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        // setUserClickListener must be called before either button is clicked, because both
        // handlers call the listener without a null check.
        binding.btnConfirm.setOnClickListener(view -> {
            dismiss();
            userClickListener.onConfirmClick(true);
            MMKV.defaultMMKV().encode("KEY_PERMISSION", true);
        });
        binding.btnRefuse.setOnClickListener(view -> {
            dismiss();
            userClickListener.onConfirmClick(false);
            MMKV.defaultMMKV().encode("KEY_PERMISSION", true);
        });
    }

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public interface UserClickListener {
        void onConfirmClick(boolean confirm);
    }
}
