/*
 * Profile screen: it shows the stored user's nickname and email, opens other screens from its
 * rows, and signs the user out after a confirmation dialog. Setup runs through initAllMembersData
 * in a fixed order: update info, user data, click listeners, then the rename observer. The
 * injected userUtils is the one source of user data, read at setup and again on every rename
 * event. Sign-out clears that data and then restarts the app at the login screen.
 */
package com.quavidex.soundcloud.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.bean.UserInfo;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.databinding.FragmentProfileBinding;
import com.quavidex.soundcloud.main.bean.EventBusMessage;
import com.quavidex.soundcloud.main.utils.AppUpdateManager;
import com.quavidex.soundcloud.music.activity.MusicPlayListActivity;
import com.quavidex.soundcloud.profile.activity.AboutActivity;
import com.quavidex.soundcloud.profile.activity.HelpActivity;
import com.quavidex.soundcloud.profile.activity.InstructionsActivity;
import com.quavidex.soundcloud.profile.activity.MessageCenterActivity;
import com.quavidex.soundcloud.profile.activity.PersonalInformationActivity;
import com.quavidex.soundcloud.profile.dialog.LogoutDialogFragment;
import com.quavidex.soundcloud.profile.viewmodel.ModifyNameViewModel;

import java.util.Objects;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class ProfileFragment extends Hilt_ProfileFragment<FragmentProfileBinding> {

    /**
     * Hilt fills this field through ProfileFragment_MembersInjector, which writes it directly, so
     * it must stay non-private; initData, the rename observer and logoutAccount all read it.
     */
    @Inject
    UserUtils userUtils;

    /**
     * Taken from the activity's ViewModelProvider, so every screen of the same activity shares one
     * instance and its rename events reach this fragment.
     */
    private ModifyNameViewModel modifyNameVM;

    @Override
    protected FragmentProfileBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the fragment machinery adds the returned root view to the
        // container itself.
        return FragmentProfileBinding.inflate(inflater, container, false);
    }

    @Override
    protected void onShowFragment(boolean isShowInActivity) {
        super.onShowFragment(isShowInActivity);
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        // Listeners and the observer come after initData, so the first rename event or tap cannot
        // run before the views have been filled once.
        initUI();
        initData();
        initListener();
        initVM();
    }

    private void initVM() {
        modifyNameVM = new ViewModelProvider(requireActivity()).get(ModifyNameViewModel.class);
        // The activity is the lifecycle owner here, so the observer stays registered for the
        // activity's life rather than the fragment view's. The new name is not taken from the
        // event value; it is read again from userUtils.
        modifyNameVM.getModifyNameEvent().observe(requireActivity(), s -> {
            UserInfo userInfo = userUtils.getUserInfo();
            // With no stored user the nickname keeps whatever text it already shows.
            if (userInfo == null) return;
            binding.tvNickname.setText(userInfo.getNickname());
        });
    }

    private void initData() {
        UserInfo userInfo = userUtils.getUserInfo();
        // With no stored user both text views keep their layout defaults.
        if (userInfo == null)
            return;
        binding.tvNickname.setText(userInfo.getNickname());
        // The email row shows the user field of UserInfo, not a separate email field.
        binding.tvEmail.setText(userInfo.getUser());
    }

    private void showInformationView() {
        Intent intent = new Intent(mBaseActivity, PersonalInformationActivity.class);
        startActivity(intent);
    }

    private void showMessageView() {
        Intent intent = new Intent(mBaseActivity, MessageCenterActivity.class);
        startActivity(intent);
    }

    private void showHelpView(String title) {
        HelpActivity.startActivity(mBaseActivity, title);
    }

    private void showInstructionsView(String title) {
        InstructionsActivity.startActivity(mBaseActivity, title);
    }

    private void showAboutUsView() {
        Intent intent = new Intent(mBaseActivity, AboutActivity.class);
        startActivity(intent);
    }

    private void showSignOutView() {
        LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
        // Logout runs only when the dialog invokes this click listener; opening the dialog changes
        // nothing by itself.
        logoutDialogFragment.setOnClickListener(view -> logoutAccount());
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        logoutDialogFragment.showDialog(getChildFragmentManager());
    }

    private void logoutAccount() {
        // The stored user is cleared before the login screen starts, so that screen never sees the
        // old session.
        userUtils.clearUserInfo();

        Intent intent = new Intent(requireActivity(), LoginOrRegisterActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so
        // pressing back on the login screen cannot return to this profile screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void initUI() {
        //获取更新信息
        AppUpdateManager.getInstance().getUpdateBean();
    }

    private void initListener() {
        binding.layMusic.setOnClickListener(view -> startActivity(new Intent(requireActivity(), MusicPlayListActivity.class)));
        binding.layMessage.setOnClickListener(view -> showMessageView());
        // The localized titles are resolved here and passed to the help and instructions screens
        // for display.
        binding.layHelp.setOnClickListener(view -> showHelpView(getString(R.string.help)));
        binding.layInformation.setOnClickListener(view -> showInformationView());
        binding.layInstructions.setOnClickListener(view -> showInstructionsView(getString(R.string.instructions_for_use)));
        binding.layAboutUs.setOnClickListener(view -> showAboutUsView());
        binding.tvSignOut.setOnClickListener(view -> showSignOutView());
    }

    /**
     * EventBus delivers on the main thread. The parent class handles the message first;
     * requireNonNull then throws a NullPointerException when the message's payload is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void getEventBus(EventBusMessage message) {
        super.getEventBus(message);
        Objects.requireNonNull(message.message);
    }
}
