/*
 * Shows the signed-in user's email and nickname, and starts the rename, change-password and
 * delete-account flows. Setup runs in a fixed order: view models and their observers first, then
 * the views filled from UserUtils, then the click listeners. SignUpVm and ModifyNameViewModel both
 * send loading flags to one shared LoadingDialog field. Both also send result strings, where an
 * empty string means success and any other text is shown in a toast dialog. A successful rename
 * re-reads the nickname from UserUtils, and a successful deletion restarts the app's task at
 * LoginOrRegisterActivity.
 */
package com.quavidex.soundcloud.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.activity.ForgotPasswordActivity;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.bean.UserInfo;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.account.viewmodel.SignUpVm;
import com.quavidex.soundcloud.databinding.ActivityAccountInformationBinding;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;
import com.quavidex.soundcloud.profile.dialog.DeleteAccountDialogFragment;
import com.quavidex.soundcloud.profile.dialog.EditNameDialog;
import com.quavidex.soundcloud.profile.viewmodel.ModifyNameViewModel;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PersonalInformationActivity extends Hilt_PersonalInformationActivity {

    /**
     * Filled in by PersonalInformationActivity_MembersInjector; it is the source of the stored
     * UserInfo that initUI, showModifyNameResult and showChangePasswordView read.
     */
    @Inject
    UserUtils userUtils;

    private SignUpVm signUpVm;
    private ModifyNameViewModel modifyNameVM;
    /**
     * The one loading dialog shared by both view models; null means none is showing.
     */
    private LoadingDialog dialog;

    @Override
    protected ActivityAccountInformationBinding getViewBinding() {
        return ActivityAccountInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Observers are registered before any listener exists, so results triggered by a click
        // always have a receiver.
        initVM();
        initUI();
        initListener();
    }

    private void initVM() {
        signUpVm = new ViewModelProvider(this).get(SignUpVm.class);
        signUpVm.getShowLoading().observe(this, this::showLoading);
        signUpVm.getDeleteAccountResult().observe(this, this::showDeleteResult);

        modifyNameVM = new ViewModelProvider(this).get(ModifyNameViewModel.class);
        modifyNameVM.getModifyNameEvent().observe(this, this::showModifyNameResult);
        // Because both view models feed the same showLoading, a false from either one dismisses
        // the shared dialog.
        modifyNameVM.getShowLoading().observe(this, this::showLoading);
    }

    private void showModifyNameResult(String result) {
        // An empty string means the rename succeeded; the nickname is read back from stored user
        // info rather than from the dialog, so the view shows what was saved.
        if (TextUtils.isEmpty(result)) {
            UserInfo userInfo = userUtils.getUserInfo();
            binding.tvNickname.setText(userInfo.getNickname());
        } else {
            showToastDialog(result);
        }
    }

    private void showDeleteResult(String deleteResult) {
        // An empty string means the account was deleted; CLEAR_TASK together with NEW_TASK removes
        // this and every other activity in the task, so Back cannot return to account screens.
        if (TextUtils.isEmpty(deleteResult)) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            showToastDialog(deleteResult);
        }
    }

    private void showLoading(boolean show) {
        // A repeated true while a dialog exists does nothing, so dialogs never stack; a false with
        // no dialog is also a no-op.
        if (show && dialog == null) {
            dialog = new LoadingDialog();
            dialog.setCanceledOnTouchOutside(false);
            dialog.showDialog(getSupportFragmentManager());
        } else if (!show) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                // Cleared so the next true builds a fresh dialog instead of reusing a dismissed
                // one.
                dialog = null;
            }
        }
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.account_information);

        UserInfo userInfo = userUtils.getUserInfo();
        // With no stored user the title bar is still set up, but email and nickname keep their
        // layout defaults.
        if (userInfo == null) {
            return;
        }

        binding.tvEmail.setText(userInfo.getUser());
        binding.tvNickname.setText(userInfo.getNickname());
    }


    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());

        binding.layNickname.setOnClickListener(view -> showModifyNameView());

        binding.tvAccountCancellation.setOnClickListener(view -> showDeleteView());

        binding.layChangePassword.setOnClickListener(view -> showChangePasswordView());
    }

    private void showModifyNameView() {
        EditNameDialog dialog = new EditNameDialog();
        // Prefills the editor with the nickname currently on screen.
        dialog.setName(binding.tvNickname.getText().toString());
        dialog.showDialog(getSupportFragmentManager());
    }

    private void showChangePasswordView() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // With no stored user no email goes along, and that screen asks for one.
        UserInfo userInfo = userUtils.getUserInfo();
        intent.putExtra("INTENT_EMAIL", userInfo == null ? null : userInfo.getUser());
        startActivity(intent);
    }

    private void logoutAccount() {
        userUtils.clearUserInfo();
        Intent intent = new Intent(this, LoginOrRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showDeleteView() {
        DeleteAccountDialogFragment fragment = new DeleteAccountDialogFragment();
        fragment.showDialog(getSupportFragmentManager());
        // The confirm click only calls deleteAccount; the outcome comes back asynchronously
        // through showDeleteResult.
        fragment.setOnClickListener(view -> deleteAccount());
    }

    private void deleteAccount() {
        signUpVm.deleteAccount();
    }
}
