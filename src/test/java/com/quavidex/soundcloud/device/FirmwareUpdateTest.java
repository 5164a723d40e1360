/*
 * Drives the firmware update flow through real activities under Robolectric. Main opens first,
 * then Settings, then the update screen, and the tests wait on both the UI and the state recorded
 * by standIn.speaker. The inherited server, standIn, screens, launch, await and closeAll come from
 * TestApp. Before each test, connectSpeaker resets the server's firmware list, the app status, the
 * HTTP client and the connection flag, then attaches the speaker. Helpers build firmware-list
 * JSON, find fragments whose views exist, and hand an image straight to UpgradeViewModel so the
 * download can be skipped.
 */
package com.quavidex.soundcloud.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.device.activity.SettingActivity;
import com.quavidex.soundcloud.device.activity.UpdateActivity;
import com.quavidex.soundcloud.device.dialog.DownloadFailDialogFragment;
import com.quavidex.soundcloud.device.dialog.DownloadFirmwareDialogFragment;
import com.quavidex.soundcloud.device.dialog.NewFirmwareDialogFragment;
import com.quavidex.soundcloud.device.dialog.UpgradeResultDialog;
import com.quavidex.soundcloud.device.dialog.VMUpgradeDialog;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.utils.OTAUtils;
import com.quavidex.soundcloud.device.viewmodel.UpgradeViewModel;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.http.HttpUrls;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.dialog.ToastDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInSpeaker;

/**
 * Firmware update from the settings screen: check against the stand-in server's firmware list,
 * download, and the OTA transfer to the stand-in speaker (model PQYX, firmware 3; the server lists 4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FirmwareUpdateTest extends TestApp {
    /**
     * Serves as the file path inside JSON entries and as the suffix for reading the expected bytes
     * from stubs/standin/data/firmware. Its last segment is also the name the download is saved
     * under.
     */
    private static final String FILE = "/PQYX/PQYX_V1_V4.bin";

    @Before
    public void connectSpeaker() throws Exception {
        // Null is the list state in which the check offers a newer firmware; tests that replace
        // the list rely on this reset before the next test.
        server.setFirmwareList(null);
        SoundApp.getInstance().setAppStatus(SoundApp.APP_STATUS_NORMAL);
        // HttpReqManager is a singleton that outlives a single test in the sandbox, so its client
        // is rebuilt for every test.
        HttpReqManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
        // Clearing the shared flag makes the wait on isConnect in openUpdateScreen reflect the
        // link opened by this test.
        SppDeviceInfo.getInstance().setConnect(false);
        attachSpeaker();
    }

    @After
    public void closeApp() {
        closeAll();
    }

    @Test
    public void checkShowsDeviceAndOffersNewerFirmware() throws Exception {
        UpdateActivity update = openUpdateScreen();
        assertEquals("Stand-in Speaker", text(update, R.id.tv_device_name));

        // This tap starts the check. The speaker's version 3 against the listed version 4 leads to
        // the new-firmware dialog.
        update.findViewById(R.id.tv_confirm).performClick();
        await(() -> shown(update, NewFirmwareDialogFragment.class));
        // No block may be sent until the user confirms in that dialog.
        assertTrue(standIn.speaker.otaBlocks.isEmpty());
    }

    @Test
    public void downloadAndTransferUpgradesTheSpeaker() throws Exception {
        UpdateActivity update = openUpdateScreen();
        AtomicReference<View> progress = new AtomicReference<>();
        // The VMUpgradeDialog is gone once the result appears, as asserted below. Its view is
        // captured when created so its final progress can still be read afterwards.
        update.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof VMUpgradeDialog) progress.set(v);
            }
        }, false);
        update.findViewById(R.id.tv_confirm).performClick();
        // await returns the non-null value its supplier produced, so the dialog it finds is used
        // directly to confirm.
        await(() -> shown(update, NewFirmwareDialogFragment.class)).getView().findViewById(R.id.tv_new_confirm).performClick();

        UpgradeResultDialog result = await(() -> shown(update, UpgradeResultDialog.class));
        assertEquals(update.getString(R.string.firmware_upgrade_success), text(result, R.id.tv_result));
        assertEquals(100, ((ProgressBar) progress.get().findViewById(R.id.pb_upgrade)).getProgress());
        assertNull(shown(update, VMUpgradeDialog.class));
        byte[] file = Files.readAllBytes(Paths.get("stubs/standin/data/firmware" + FILE));
        // The file saved in the external cache must match the server's source file byte for byte.
        assertArrayEquals(file, Files.readAllBytes(new File(update.getExternalCacheDir(), "PQYX_V1_V4.bin").toPath()));
        List<Integer> expected = new ArrayList<>();
        // Builds the expected block offsets 0, OTA_BLOCK, 2·OTA_BLOCK and so on, up to the last
        // start below file.length. A file 2.5 blocks long gives three offsets. Comparing the whole
        // list also catches blocks sent twice or out of order.
        for (int a = 0; a < file.length; a += StandInSpeaker.OTA_BLOCK) expected.add(a);
        assertEquals(expected, standIn.speaker.otaBlocks);
        // The speaker's version changes after the transfer, so it is polled. Returning null tells
        // await to keep trying.
        await(() -> standIn.speaker.version.equals("PQYX_V1_V4") ? true : null);

        result.getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming the result dialog closes the update screen.
        assertTrue(update.isFinishing());
    }

    @Test
    public void downloadFailuresShowTheFailDialog() throws Exception {
        // Two failing downloads: the real file listed with filesize 4000, where the other test
        // lists 4096 for it, and a file named missing.bin. Both must end in the fail dialog
        // without starting the transfer.
        for (String listed : new String[]{list(entry("PQYX", "4", FILE, "4000")), list(entry("PQYX", "4", "/PQYX/missing.bin", "4096"))}) {
            server.setFirmwareList(listed);
            // Each case opens a new update screen. openUpdateScreen reuses the Settings screen it
            // opened the first time.
            UpdateActivity update = openUpdateScreen();
            update.findViewById(R.id.tv_confirm).performClick();
            await(() -> shown(update, NewFirmwareDialogFragment.class)).getView().findViewById(R.id.tv_new_confirm).performClick();
            await(() -> shown(update, DownloadFailDialogFragment.class));
            assertNull(shown(update, VMUpgradeDialog.class));
        }
        // Checked once after both cases: neither may have sent any block.
        assertTrue(standIn.speaker.otaBlocks.isEmpty());
    }

    @Test
    public void updateAndAccountHostsAreReachedOverHttps() {
        // Tests point app.host at the local stand-in; without it the app's own hosts are used.
        for (String url : new String[]{HttpUrls.HOST_URL_APKUPDATE, HttpUrls.HOST_URL_OTA, HttpUrls.DOWNLOAD_URL_OTA,
                HttpUrls.HOST_URL_THIRD_PARTY_ACCOUNT}) {
            // Only the constants are checked; no connection is made.
            assertTrue(url, url.startsWith("https://"));
        }
    }

    @Test
    public void noNewerFirmwareOrRefusedUpgradeShowMessages() throws Exception {
        // Neither entry is newer for this speaker. One is another model with a higher version; the
        // other is the same model at the installed version 3. The check therefore ends in the
        // ota_null toast and no offer dialog.
        server.setFirmwareList(list(entry("PQEJ", "9", FILE, "4096"), entry("PQYX", "3", FILE, "4096")));
        UpdateActivity update = openUpdateScreen();
        update.findViewById(R.id.tv_confirm).performClick();
        await(() -> toastShows(update, R.string.ota_null));
        assertNull(shown(update, NewFirmwareDialogFragment.class));

        server.setFirmwareList(null);
        // Back on the default list, version 4 is offered again. With otaPermission at 0,
        // confirming leads to the board-not-ready toast, no block is sent and the version stays at
        // V3.
        standIn.speaker.otaPermission = 0;
        update.findViewById(R.id.tv_confirm).performClick();
        await(() -> shown(update, NewFirmwareDialogFragment.class)).getView().findViewById(R.id.tv_new_confirm).performClick();
        await(() -> toastShows(update, R.string.dialog_upgrade_error_board_not_ready));
        assertTrue(standIn.speaker.otaBlocks.isEmpty());
        assertEquals("PQYX_V1_V3", standIn.speaker.version);
    }

    @Test
    public void brokenDownloadIsNoSuccess() {
        // The first read fails, as a reset connection would.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        // The read failure must reach the caller of saveFile as an IOException.
        assertThrows(IOException.class, () -> new DownloadFirmwareDialogFragment().saveFile(broken, "PQYX_V1_V4.bin"));
    }

    @Test
    public void fileVersionIsTheTextAfterTheFirstVOrZero() {
        // V12 followed by an underscore gives "12". V12 running straight into .bin gives "0".
        assertEquals("12", OTAUtils.getFileVersion("PQYX_V12_x.bin"));
        assertEquals("0", OTAUtils.getFileVersion("PQYX_V12.bin"));
    }

    @Test
    public void progressIsThePartOfTheRequestedLengthSent() throws Exception {
        UpdateActivity update = openUpdateScreen();
        List<Short> posted = new ArrayList<>();
        // observeForever records every value posted during the whole transfer, since no lifecycle
        // stops the observer.
        upgrade(update, Files.readAllBytes(Paths.get("stubs/standin/data/firmware" + FILE))).getProgressEvent().observeForever(posted::add);
        await(() -> shown(update, UpgradeResultDialog.class));
        // The message shows every posted value if any of them exceeds 100.
        assertTrue(posted.toString(), Collections.max(posted) <= 100);
    }

    @Test
    public void doneReplyWithSequence127Succeeds() throws Exception {
        UpdateActivity update = openUpdateScreen();
        // Device info takes sequence 1, the request 2, the 124 blocks 3 to 126 and the done command 127.
        upgrade(update, StandInSpeaker.firmware(4, 124 * StandInSpeaker.OTA_BLOCK));
        UpgradeResultDialog result = await(() -> shown(update, UpgradeResultDialog.class));
        assertEquals(update.getString(R.string.firmware_upgrade_success), text(result, R.id.tv_result));
    }

    @Test
    public void mismatchedDoneReplyEndsTheUpgrade() throws Exception {
        UpdateActivity update = openUpdateScreen();
        // The image is written straight to the cache file, which skips the download dialog.
        UpgradeViewModel upgrade = upgrade(update, Files.readAllBytes(Paths.get("stubs/standin/data/firmware" + FILE)));
        // The test waits until the transfer is running so the injected reply arrives in the middle
        // of the upgrade.
        await(() -> upgrade.isUpgrade() ? true : null);
        upgrade.notifyData(new byte[]{0x08, 0x55, 0x01, 0x00, 0x00});
        // notifyData is called on the test thread, and the upgrade must already be over when it
        // returns.
        assertFalse(upgrade.isUpgrade());
    }

    /** The screen's view model upgrades the speaker with this image, as after a download. */
    private static UpgradeViewModel upgrade(UpdateActivity update, byte[] image) throws IOException {
        // The same file name the download uses, in the screen's external cache directory.
        File file = new File(update.getExternalCacheDir(), "PQYX_V1_V4.bin");
        Files.write(file.toPath(), image);
        // The provider on the activity returns the instance the screen holds, so the result dialog
        // appears on that screen.
        UpgradeViewModel upgrade = new ViewModelProvider(update).get(UpgradeViewModel.class);
        upgrade.startUpgrade(file);
        return upgrade;
    }

    private static String entry(String device, String version, String file, String size) {
        // Builds one update entry with file and filesize as one-element arrays. Values are
        // inserted unescaped, so they must not contain quotes. For example,
        // entry("PQYX","4",FILE,"4096") gives
        // {"device":"PQYX","version":"4","file":["/PQYX/PQYX_V1_V4.bin"],"filesize":["4096"]}.
        return "{\"device\":\"" + device + "\",\"version\":\"" + version + "\",\"file\":[\"" + file
                + "\"],\"filesize\":[\"" + size + "\"]}";
    }

    private static String list(String... entries) {
        // Wraps the entries in {"updates":[...]}. With no arguments the array is empty.
        return "{\"updates\":[" + String.join(",", entries) + "]}";
    }

    /** Main screen (which links the speaker), its settings, then the firmware update row. */
    private UpdateActivity openUpdateScreen() throws Exception {
        // Main and Settings open only on the first call in a test; later calls open another update
        // screen from the same Settings.
        if (screens.isEmpty()) {
            MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // The link must be up before Settings opens, so that its firmware row sees a connected
            // speaker.
            await(() -> SppDeviceInfo.getInstance().isConnect() ? true : null);
            main.findViewById(R.id.lay_more_settings).performClick();
            launch(startedFrom(main, SettingActivity.class));
        }
        // Index 1 assumes that screens holds Main first and Settings second, in the order they
        // were opened above.
        Activity setting = screens.get(1).get();
        setting.findViewById(R.id.lay_firmware_update).performClick();
        UpdateActivity update = launch(startedFrom(setting, UpdateActivity.class));
        // The version row shows PQYX_V1_V3 once the speaker's info has been read, so every test
        // starts with it loaded.
        await(() -> "PQYX_V1_V3".equals(text(update, R.id.tv_firmware_version)) ? true : null);
        return update;
    }

    private static Intent startedFrom(Activity from, Class<?> c) throws Exception {
        return await(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other classes
            // are consumed and dropped while polling.
            Intent i = shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName()) ? i : null;
        });
    }

    private static String text(Fragment f, int id) {
        // Throws if the fragment has no view. Callers get their fragments from shown, which
        // ensures one exists.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first matching fragment with a created view counts as shown. Null makes await
            // keep polling.
            if (c.isInstance(f) && f.getView() != null) return c.cast(f);
        }
        return null;
    }

    private static Boolean toastShows(FragmentActivity a, int message) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches on the exact text of tv_msg. It returns null rather than false so that await
            // keeps polling.
            if (f instanceof ToastDialog && f.getView() != null && text(f, R.id.tv_msg).equals(a.getString(message))) return true;
        }
        return null;
    }
}
