/*
 * Tests the more-settings screen opened from the Home box panel, driving its rows, dialogs and
 * slider and checking both what the screen shows and what the `speaker` fields hold afterwards.
 * Each test opens the screen through `openSettings`, acts through clicks or `drag`, and waits on
 * the speaker's fields because replies arrive asynchronously. Dialog and bottom-sheet fragments
 * are located through the activity's fragment manager by `find` and `dialog`. `openClose` bundles
 * the tap-and-check step shared by the two switch rows. The last test covers the disconnected path
 * across three screens at once.
 */
package com.quavidex.soundcloud.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.device.activity.DisconnectActivity;
import com.quavidex.soundcloud.device.activity.EQActivity;
import com.quavidex.soundcloud.device.activity.ProductInformationActivity;
import com.quavidex.soundcloud.device.activity.SettingActivity;
import com.quavidex.soundcloud.device.activity.SleepTimerActivity;
import com.quavidex.soundcloud.device.dialog.EditDeviceNameDialog;
import com.quavidex.soundcloud.device.dialog.OpenCloseBottomDialog;
import com.quavidex.soundcloud.device.dialog.ResetDialog;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.headset.activity.EarSettingsActivity;
import com.quavidex.soundcloud.headset.activity.MicrophoneActivity;
import com.quavidex.soundcloud.main.widget.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SettingActivity (Home box panel, more settings) against the stand-in speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingScreenTest extends SpeakerScreens {

    @Test
    public void renameFiltersEmojiAndAsksForARestart() {
        // The rename dialog is filled from the name shown on the settings screen, so both must
        // show the speaker's current name before editing starts.
        SettingActivity settings = openSettings();
        TextView name = settings.findViewById(R.id.tv_device_name);
        assertEquals("Stand-in Speaker", name.getText().toString());
        settings.findViewById(R.id.lay_name).performClick();
        idle();
        View dialog = dialog(settings, EditDeviceNameDialog.class).getView();
        EditText field = dialog.findViewById(R.id.et_device_name);
        assertEquals("Stand-in Speaker", field.getText().toString());

        // Blank names are not sent; names keep at most 20 characters.
        field.setText("   ");
        // Confirming three spaces must leave the same dialog view in place, which shows the blank
        // name was rejected without closing the dialog or sending anything.
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertSame(dialog, dialog(settings, EditDeviceNameDialog.class).getView());
        // The field caps input at 20 characters: the 26-character text is cut after "A long name
        // of the s", which is exactly 20.
        field.setText("A long name of the speaker");
        assertEquals("A long name of the s", field.getText().toString());
        field.setText("Patio \uD83C\uDF89Speaker\u2600");
        assertEquals("Patio Speaker", field.getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();

        // The speaker's field changes first, then the restart toast appears; the label check comes
        // last because the screen updates it from the reply.
        waitFor(() -> "Patio Speaker".equals(speaker.name));
        waitFor(() -> settings.getString(R.string.restart_device_effect).equals(toastText(settings)));
        assertEquals("Patio Speaker", name.getText().toString());
    }

    @Test
    public void lightSwitchAndVoiceReminderReadAndWrite() {
        // With light on and voice off, the two labels must read differently, so a mix-up between
        // the two replies would fail the test.
        speaker.lightSwitch = 1;
        speaker.voiceReminder = 0;
        SettingActivity settings = openSettings();
        TextView light = settings.findViewById(R.id.tv_light_switch_state);
        TextView voice = settings.findViewById(R.id.tv_voice_reminder_state);
        waitFor(() -> label(light).equals(settings.getString(R.string.open)));
        // The light label is the one waited for; the short pause gives the voice reminder reply
        // time to land before its label is read.
        pause(300);
        assertEquals(settings.getString(R.string.close), label(voice));
        // Each reply is kept under its own name.
        assertEquals(1, SppDeviceInfo.getInstance().getLightSwitch());
        assertEquals(0, SppDeviceInfo.getInstance().getVoiceReminder());

        // Light is on, so the sheet must mark `iv_open`; choosing close and confirming sends 0 to
        // the speaker.
        View sheet = openClose(settings, R.id.lay_light_switch, R.id.iv_open);
        sheet.findViewById(R.id.lay_close).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> speaker.lightSwitch == 0);
        assertEquals(settings.getString(R.string.close), label(light));

        // Voice is off, so the sheet marks `iv_close`; choosing open and confirming sends 1.
        sheet = openClose(settings, R.id.lay_voice_reminder, R.id.iv_close);
        sheet.findViewById(R.id.lay_open).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> speaker.voiceReminder == 1);
        assertEquals(settings.getString(R.string.open), label(voice));
    }

    @Test
    public void volumeSliderReadAndWrite() {
        // The slider must first pick up the speaker's volume of 5 from its reply before a drag is
        // meaningful.
        speaker.volume = 5;
        SettingActivity settings = openSettings();
        SeekBar volume = settings.findViewById(R.id.sb_Volume);
        waitFor(() -> volume.getProgress() == 5);

        drag(volume, 12);

        waitFor(() -> speaker.volume == 12);
        assertEquals(12, volume.getProgress());
        // The slider ends at the speaker's top volume.
        drag(volume, volume.getMax());
        waitFor(() -> speaker.volume == 16);
        assertEquals(16, volume.getProgress());
    }

    @Test
    public void factoryResetAfterConfirmOnly() {
        // Non-default volume, light mode and sleep values make the reset visible: afterwards
        // volume becomes 8, light mode 1 and sleep 0.
        speaker.volume = 3;
        speaker.lightMode = 3;
        speaker.sleepSet = 20;
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.lay_reset).performClick();
        idle();
        // Cancel is tried first; after the pause the volume is still 3, so nothing is sent without
        // confirmation.
        dialog(settings, ResetDialog.class).getView().findViewById(R.id.tv_cancel).performClick();
        pause(300);
        assertEquals(3, speaker.volume);
        settings.findViewById(R.id.lay_reset).performClick();
        idle();
        dialog(settings, ResetDialog.class).getView().findViewById(R.id.tv_confirm).performClick();

        waitFor(() -> speaker.volume == 8);
        assertEquals(1, speaker.lightMode);
        assertEquals(0, speaker.sleepSet);
    }

    @Test
    public void productInformationShowsNameMacAndFirmware() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lay_product_information).performClick();
        ProductInformationActivity info = started(settings, ProductInformationActivity.class);

        assertEquals("Stand-in Speaker", label(info.findViewById(R.id.tv_name)));
        assertEquals(MAC, label(info.findViewById(R.id.tv_serial_number)));
        // The firmware string arrives later from the speaker, so it is waited for, while name and
        // MAC are already present when the screen opens.
        waitFor(() -> "PQYX_V1_V3".equals(label(info.findViewById(R.id.tv_firmware_version))));
    }

    @Test
    public void earSettingsAndMicrophoneRowsOpenTheHeadsetScreens() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lay_ear_settings).performClick();
        started(settings, EarSettingsActivity.class);
        settings.findViewById(R.id.lay_microphone).performClick();
        started(settings, MicrophoneActivity.class);
    }

    @Test
    public void disconnectedSpeakerGivesTheConnectToast() {
        // EQ and sleep timer screens are opened while the speaker is still linked, so that their
        // later taps happen on screens built while connected.
        EQActivity eq = open(R.id.lay_eq, EQActivity.class);
        SleepTimerActivity sleep = open(R.id.lay_sleep_timer, SleepTimerActivity.class);
        SettingActivity settings = openSettings();
        SeekBar volume = settings.findViewById(R.id.sb_Volume);
        // A volume of 8 is what the connected speaker reports by default; waiting for it ensures
        // the link is fully up before it is dropped.
        waitFor(() -> volume.getProgress() == 8);
        String toast = settings.getString(R.string.toast_connect_device);

        // Dropping the link makes the settings screen start `DisconnectActivity` and clears the
        // device name label to an empty string.
        dropSpeaker();
        started(settings, DisconnectActivity.class);
        assertEquals("", label(settings.findViewById(R.id.tv_device_name)));

        // Each of the following actions must show the connect-device toast and leave its control
        // unchanged: the EQ row, the sleep switch stays closed, no open/close sheet appears, and
        // the slider stays at 0.
        tapRow(eq, R.id.rv_eq_mode, 2);
        assertEquals(toast, toastText(eq));
        SwitchView sleepSwitch = sleep.findViewById(R.id.sv_sleep_timer);
        sleepSwitch.performClick();
        idle();
        assertEquals(toast, toastText(sleep));
        assertEquals(false, sleepSwitch.isOpened());
        settings.findViewById(R.id.lay_light_switch).performClick();
        idle();
        assertEquals(toast, toastText(settings));
        assertNull(find(settings, OpenCloseBottomDialog.class));
        drag(volume, 12);
        assertEquals(0, volume.getProgress());
    }

    private SettingActivity openSettings() {
        return open(R.id.lay_more_settings, SettingActivity.class);
    }

    /** Taps a switch row; the open/close sheet shows with the current state marked. */
    private static View openClose(SettingActivity settings, int row, int marked) {
        settings.findViewById(row).performClick();
        idle();
        View sheet = dialog(settings, OpenCloseBottomDialog.class).getView();
        assertEquals(View.VISIBLE, sheet.findViewById(marked).getVisibility());
        return sheet;
    }

    private static String label(TextView view) {
        return view.getText().toString();
    }

    /**
     * Asserts that a fragment of the type is added and has a view, so callers can use `getView()`
     * without a null check.
     */
    private static <F extends Fragment> F dialog(FragmentActivity a, Class<F> type) {
        F f = find(a, type);
        assertTrue("no " + type.getSimpleName(), f != null && f.getView() != null);
        return f;
    }

    /**
     * Scans every fragment in the support fragment manager and keeps the last added instance of
     * the type; it returns null when none is added, which the disconnect test relies on.
     */
    private static <F extends Fragment> F find(FragmentActivity a, Class<F> type) {
        F found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) found = type.cast(f);
        }
        return found;
    }
}
