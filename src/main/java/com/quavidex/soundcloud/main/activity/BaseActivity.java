/*
 * Provides a common base for screens: it wraps each subclass's view binding inside a shared
 * container layout, sets up a translucent status bar and reacts to device connection events.
 * onCreate first checks the app status, and any value other than 1 restarts the app and finishes
 * the screen without further setup. Otherwise it inflates the base layout and inserts the subclass
 * root. It then gets a ConnectViewModel scoped to this activity and subscribes to its connect and
 * ear events before calling initAllMembersData. Subclasses can therefore rely on binding and
 * connectVM being set there. Toast dialogs and a connection-checking click listener are offered as
 * helpers.
 */
package com.quavidex.soundcloud.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.databinding.ActivityBaseBinding;
import com.quavidex.soundcloud.device.activity.DisconnectActivity;
import com.quavidex.soundcloud.device.activity.FountainRhythmActivity;
import com.quavidex.soundcloud.device.activity.LightModeActivity;
import com.quavidex.soundcloud.device.activity.ProductInformationActivity;
import com.quavidex.soundcloud.device.activity.SettingActivity;
import com.quavidex.soundcloud.device.activity.UpdateActivity;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.ConnectViewModel;
import com.quavidex.soundcloud.main.dialog.ToastDialog;
import com.quavidex.soundcloud.main.utils.TitleBarUtil;

/**
 * T is the subclass's own binding type, and getViewBinding must return one whose root has no
 * parent yet, because onCreate adds that root to the base container.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Set only on the normal onCreate path, so it stays null when the app-status check triggers a
     * restart.
     */
    protected T binding;
    protected ConnectViewModel connectVM;

    private ActivityBaseBinding baseBinding;

    /**
     * These three are fixed defaults, and subclasses change behaviour by overriding the matching
     * getter rather than the field.
     */
    private final boolean baseRootTranslucent = true;

    private final boolean isDark = true;

    /**
     * With false, onCreate hides the mini control bar of the base layout unless a subclass
     * overrides isShowMiniControl.
     */
    private final boolean showMiniControl = false;

    abstract protected T getViewBinding();

    protected boolean isDark() {
        return isDark;
    }

    protected boolean isBaseRootTranslucent() {
        return baseRootTranslucent;
    }

    public boolean isShowMiniControl() {
        return showMiniControl;
    }

    /**
     * Runs last in onCreate, after binding, connectVM and both observers are ready, and is skipped
     * entirely when the app restarts.
     */
    protected abstract void initAllMembersData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A status other than 1 restarts the app and closes this screen before any layout is
        // inflated.
        if (SoundApp.getInstance().getAppStatus() != 1) {
            Log.e("BaseActivity:", "reStartApp");
            SoundApp.getInstance().reStartApp();
            finish();
        } else {
            // The density is set before the layout is inflated, so this screen is sized with it.
            SoundApp.setCustomDensity(this, getApplication(), 375);
            //布局初始化
            baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
            // getViewBinding is called only after baseBinding exists, so the subclass root can be
            // placed inside layBaseContainer.
            binding = getViewBinding();
            baseBinding.layBaseContainer.addView(binding.getRoot());
            baseBinding.layControl.getRoot().setVisibility(isShowMiniControl() ? View.VISIBLE : View.GONE);
            setContentView(baseBinding.getRoot());
            // When enabled, the status bar turns translucent and the subclass root gets top
            // padding; MainActivity turns this off and applies the no-padding variant itself.
            if (isBaseRootTranslucent()) {
                initRootTranslucent(isDark());
            }
            //初始化全部数据成员
            connectVM = new ViewModelProvider(this).get(ConnectViewModel.class);
            // Online events go to sppConnect and offline events to sppDisconnect, and both are
            // overridable hooks.
            connectVM.getSppConnectEvent().observe(this, onlineChange -> {
                if (onlineChange.isOnline()) {
                    sppConnect();
                } else {
                    sppDisconnect();
                }
            });
            // The model is initialised here only if a device is already connected when the screen
            // is created.
            if (SppDeviceInfo.getInstance().isConnect()) {
                connectVM.initModel();
            }
            connectVM.getShowEarEvent().observe(this, this::updateEar);
            initAllMembersData(savedInstanceState);
        }
    }

    private void updateEar(String ear) {
        // Only these five device screens close on an ear event, and the string value itself is not
        // inspected.
        if (this instanceof FountainRhythmActivity || this instanceof LightModeActivity || this instanceof SettingActivity || this instanceof ProductInformationActivity || this instanceof UpdateActivity) {
            finish();
        }
    }

    protected void sppConnect() {
        // On reconnect only the disconnect screen closes itself, and other screens do nothing
        // unless they override this.
        if (this instanceof DisconnectActivity) {
            finish();
        }
    }

    protected void sppDisconnect() {
        // Every other screen opens DisconnectActivity on disconnect, which keeps the disconnect
        // screen from launching another copy of itself and leaves MainActivity where it is.
        if (!(this instanceof DisconnectActivity) && !(this instanceof MainActivity)) {
            startActivity(new Intent(this, DisconnectActivity.class));
        }
    }

    /**
     * A translucent status bar lets content draw under it, so the root gets top padding equal to
     * the status bar height.
     */
    public void initRootTranslucent(boolean isDark) {
        initRootTranslucentNoPadding(isDark);

        binding.getRoot().setPadding(0, TitleBarUtil.getStatusBarHeight(this), 0, 0);
    }

    /**
     * Same as the single-argument form but pads the given view instead of binding's root.
     */
    public void initRootTranslucent(View view, boolean isDark) {
        initRootTranslucentNoPadding(isDark);

        view.setPadding(0, TitleBarUtil.getStatusBarHeight(this), 0, 0);
    }

    /**
     * Sets the translucent status flag and pan soft-input mode and styles the title bar, but adds
     * no padding, so callers must keep their content clear of the status bar themselves.
     */
    public void initRootTranslucentNoPadding(boolean isDark) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        TitleBarUtil.setTranslucentTitleBar(this, isDark);
    }

    /**
     * Each overload builds a new ToastDialog and shows it through the support fragment manager;
     * the int form resolves a string resource first, and the listener form adds a dismiss
     * callback.
     */
    public void showToastDialog(String msg) {
        ToastDialog toastDialog = new ToastDialog();
        toastDialog.setMessage(msg);
        toastDialog.showDialog(getSupportFragmentManager());
    }

    public void showToastDialog(int msg) {
        ToastDialog toastDialog = new ToastDialog();
        toastDialog.setMessage(getString(msg));
        toastDialog.showDialog(getSupportFragmentManager());
    }

    public void showToastDialog(String msg, DialogInterface.OnDismissListener onDismissListener) {
        ToastDialog toastDialog = new ToastDialog();
        toastDialog.setMessage(msg);
        toastDialog.setOnDismissListener(onDismissListener);
        toastDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Forwards a click to onCheckConnectClick only while SppDeviceInfo reports a connection, and
     * otherwise shows the connect-device toast. As an inner class it needs an enclosing
     * BaseActivity to show that toast.
     */
    public abstract class onCheckConnectClickListener implements View.OnClickListener {

        protected onCheckConnectClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (!SppDeviceInfo.getInstance().isConnect()) {
                showToastDialog(getString(R.string.toast_connect_device));
                return;
            }
            onCheckConnectClick(v);
        }

        protected abstract void onCheckConnectClick(View v);
    }

}
