/*
 * Robolectric tests for the profile side of the app. Most tests sign up, start Home, switch to the
 * Profile tab through profileTab and click a row. They then check the screen that opens, what it
 * shows, and the state on the server through server.nicknameAndPassword or server.feedbackOf. Some
 * tests first attach a speaker, through StandInDevice.attach or attachSpeaker, so that
 * model-specific PDFs and feedback device details can be checked. Tests that stop the server
 * restart it in a finally block. The @After step closes activities and clears stored user info, so
 * each test starts signed out.
 */
package com.quavidex.soundcloud.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.StandInDevice;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.activity.SupportActivity;
import com.quavidex.soundcloud.music.activity.MusicPlayListActivity;
import com.quavidex.soundcloud.profile.activity.AboutActivity;
import com.quavidex.soundcloud.profile.activity.FillFeedbackActivity;
import com.quavidex.soundcloud.profile.activity.HelpActivity;
import com.quavidex.soundcloud.profile.activity.InstructionsActivity;
import com.quavidex.soundcloud.profile.activity.MessageCenterActivity;
import com.quavidex.soundcloud.profile.activity.PersonalInformationActivity;
import com.quavidex.soundcloud.profile.activity.PrivacyAgreementActivity;
import com.quavidex.soundcloud.profile.activity.ResetPasswordActivity;
import com.quavidex.soundcloud.profile.dialog.EditNameDialog;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInSpeaker;

/** Profile side: the Profile tab, personal information, feedback, reset password, PDFs and web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileTest extends TestApp {
    @After
    public void close() {
        closeAll();
        new UserUtils().clearUserInfo();
    }

    @Test
    public void profileTabShowsUserAndRowsOpenTheirScreens() throws Exception {
        String email = signUp("Ann");
        ActivityController<MainActivity> main = startHome();
        View profile = profileTab(main);
        assertEquals("Ann", text(profile, R.id.tv_nickname));
        assertEquals(email, text(profile, R.id.tv_email));

        // rows and screens are paired by index. Each click is checked only through the next
        // started intent's component, not by opening the screen.
        int[] rows = {R.id.lay_music, R.id.lay_message, R.id.lay_information, R.id.lay_about_us};
        Class<?>[] screens = {MusicPlayListActivity.class, MessageCenterActivity.class, PersonalInformationActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            profile.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), await(TestApp::nextAppIntent).getComponent().getClassName());
        }
        // The Help row opens the help screen and the Instructions row the instructions screen, each
        // titled as its row; with no speaker the "_se" documents are shown.
        profile.findViewById(R.id.lay_help).performClick();
        ActivityController<HelpActivity> help = open(main, HelpActivity.class);
        assertEquals("Help", text(help.get(), R.id.tv_title));
        // pdf reads the WebView's content description, expected as "file name: page n / total".
        assertEquals("help_se.pdf: page 1 / 1", pdf(help.get()));
        back(help, main);
        profile.findViewById(R.id.lay_instructions).performClick();
        ActivityController<InstructionsActivity> instructions = open(main, InstructionsActivity.class);
        assertEquals("Instructions for use", text(instructions.get(), R.id.tv_title));
        assertEquals("instructions_se.pdf: page 1 / 1", pdf(instructions.get()));
    }

    @Test
    public void pdfScreensShowTheConnectedSpeakersDocuments() throws Exception {
        // A PQYX speaker gets the unsuffixed documents.
        assertPdfsFor("PQYX", "help.pdf", "instructions.pdf");
    }

    @Test
    public void pdfScreensPickSe8DocumentsByModel() throws Exception {
        assertPdfsFor("SE8", "help_se8.pdf", "instructions_se8.pdf");
    }

    private void assertPdfsFor(String model, String helpRowPdf, String instructionsRowPdf) throws Exception {
        // The speaker is attached before sign-up and Home start, so it can connect once Home is
        // up.
        standIn = StandInDevice.attach(new StandInSpeaker(model, "Stand-in " + model, 3), MAC);
        signUp("Pat");
        ActivityController<MainActivity> main = startHome();
        // The PDF choice depends on the connected model, so the test waits until SppDeviceInfo
        // reports it before opening the screens.
        await(() -> model.equals(new String(SppDeviceInfo.getInstance().getModel())) ? true : null);
        View profile = profileTab(main);
        profile.findViewById(R.id.lay_help).performClick();
        ActivityController<HelpActivity> help = open(main, HelpActivity.class);
        assertEquals(helpRowPdf + ": page 1 / 1", pdf(help.get()));
        back(help, main);
        profile.findViewById(R.id.lay_instructions).performClick();
        assertEquals(instructionsRowPdf + ": page 1 / 1", pdf(open(main, InstructionsActivity.class).get()));
    }

    @Test
    public void nicknameEditReachesServerInfoScreenAndProfileTab() throws Exception {
        String email = signUp("Ann");
        ActivityController<MainActivity> main = startHome();
        View profile = profileTab(main);
        profile.findViewById(R.id.lay_information).performClick();
        ActivityController<PersonalInformationActivity> info = open(main, PersonalInformationActivity.class);
        assertEquals(email, text(info.get(), R.id.tv_email));
        assertEquals("Ann", text(info.get(), R.id.tv_nickname));

        EditNameDialog dialog = openNameDialog(info.get());
        EditText name = dialog.requireView().findViewById(R.id.et_name);
        assertEquals("Ann", name.getText().toString());
        // Emoji are dropped and the name is cut at 20 characters.
        name.setText("Annie\uD83D\uDE00Rose-Marie-Longname");
        assertEquals("AnnieRose-Marie-Long", name.getText().toString());
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();

        await(() -> "AnnieRose-Marie-Long".equals(text(info.get(), R.id.tv_nickname)) ? true : null);
        // Index 0 of nicknameAndPassword is the nickname and index 1 the password.
        assertEquals("AnnieRose-Marie-Long", server.nicknameAndPassword(email)[0]);
        assertEquals("AnnieRose-Marie-Long", new UserUtils().getUserInfo().getNickname());
        back(info, main);
        // The Profile tab shows the new name after returning, without being clicked again.
        assertEquals("AnnieRose-Marie-Long", text(profile, R.id.tv_nickname));
    }

    @Test
    public void nicknameBlankIsIgnoredAndNetworkErrorShown() throws Exception {
        String email = signUp("Bo");
        ActivityController<MainActivity> main = startHome();
        profileTab(main).findViewById(R.id.lay_information).performClick();
        ActivityController<PersonalInformationActivity> info = open(main, PersonalInformationActivity.class);
        EditNameDialog dialog = openNameDialog(info.get());
        ((EditText) dialog.requireView().findViewById(R.id.et_name)).setText("   ");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A blank name leaves the dialog open and sends nothing, so the server keeps "Bo".
        assertTrue(dialog.isAdded());
        assertEquals("Bo", server.nicknameAndPassword(email)[0]);

        server.stop();
        try {
            ((EditText) dialog.requireView().findViewById(R.id.et_name)).setText("Bob");
            dialog.requireView().findViewById(R.id.tv_confirm).performClick();
            assertEquals(info.get().getString(R.string.network_error), await(() -> toastText(info.get())));
            // After a failed update, neither the screen nor the stored user info takes the new
            // name.
            assertEquals("Bo", text(info.get(), R.id.tv_nickname));
            assertEquals("Bo", new UserUtils().getUserInfo().getNickname());
        } finally {
            startServer();
        }
    }

    /** Product tab > "not in the list" > Support > Feedback, as the user goes there. */
    private FillFeedbackActivity openFeedback(ActivityController<MainActivity> main) throws Exception {
        main.get().findViewById(R.id.lay_tab_product).performClick();
        // Idling lets the product fragment show before tv_not_in_list is looked up in the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.tv_not_in_list).performClick();
        ActivityController<SupportActivity> support = open(main, SupportActivity.class);
        support.get().findViewById(R.id.lay_feedback).performClick();
        FillFeedbackActivity feedback = open(support, FillFeedbackActivity.class).get();
        return feedback;
    }

    @Test
    public void feedbackFromSupportIsSentWithDeviceAndAppDetails() throws Exception {
        // A connected speaker is needed so that feedback carries a device name and MAC.
        attachSpeaker();
        String email = signUp("Fay");
        ActivityController<MainActivity> main = startHome();
        await(() -> SppDeviceInfo.getInstance().isConnect() ? true : null);
        FillFeedbackActivity feedback = openFeedback(main);

        EditText field = feedback.findViewById(R.id.et_feedback);
        // The speaker emoji is dropped, which leaves the two spaces around it side by side.
        field.setText("The sound \uD83D\uDD0A cuts out at high volume");
        assertEquals("The sound  cuts out at high volume", field.getText().toString());
        feedback.findViewById(R.id.tv_send).performClick();
        assertEquals(feedback.getString(R.string.sent_successfully), await(() -> toastText(feedback)));
        await(() -> feedback.isFinishing() ? true : null);

        Map<String, Object> sent = server.feedbackOf(email).get(0);
        assertEquals("The sound  cuts out at high volume", sent.get("question"));
        // The feedback has no title field, so an empty title is sent.
        assertEquals("", sent.get("title"));
        assertEquals("Stand-in Speaker", sent.get("deviceName"));
        assertEquals(MAC, sent.get("deviceMac"));
        assertEquals("1.2.1", sent.get("appVersion"));
        assertEquals("android", sent.get("platform"));
        assertEquals(android.os.Build.MODEL, sent.get("phoneModel"));
        assertEquals(android.os.Build.BRAND, sent.get("brand"));
        assertEquals(android.os.Build.VERSION.RELEASE, sent.get("osVersion"));
    }

    @Test
    public void feedbackBlankOrShortShowsToastAndSendsNothing() throws Exception {
        String email = signUp("Gus");
        ActivityController<MainActivity> main = startHome();
        FillFeedbackActivity feedback = openFeedback(main);
        View send = feedback.findViewById(R.id.tv_send);
        EditText field = feedback.findViewById(R.id.et_feedback);
        // Send stays disabled while the field is empty. Any text, even spaces, enables it, and the
        // content checks happen only on click.
        assertFalse(send.isEnabled());

        field.setText("    ");
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals(feedback.getString(R.string.please_enter_the_content), await(() -> toastText(feedback)));
        // The earlier toast is cleared so the next toastText read shows the length message.
        dismissToasts(feedback);
        // Eleven characters once trimmed.
        field.setText("  too short  ");
        // The trimmed text is shorter than the 12-character minimum, so the screen stays open and
        // nothing reaches the server.
        send.performClick();
        assertEquals(feedback.getString(R.string.please_input_feedback_at_least_12_characters), await(() -> toastText(feedback)));
        assertFalse(feedback.isFinishing());
        assertTrue(server.feedbackOf(email).isEmpty());
    }

    @Test
    public void resetPasswordOpenedFromOutsideSendsNewPasswordWithToken() throws Exception {
        String email = signUp("Hal");
        ActivityController<MainActivity> main = startHome();
        // Nothing in the app opens it; the manifest exports it, so another app may.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication().getPackageName(), ResetPasswordActivity.class.getName());
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertTrue(resolved.activityInfo.exported);
        ActivityController<ResetPasswordActivity> reset = track(Robolectric.buildActivity(ResetPasswordActivity.class, intent));
        // Home is paused first, the way it would be when another screen comes to the front.
        main.pause();
        reset.setup();
        ResetPasswordActivity screen = reset.get();
        assertEquals(screen.getString(R.string.change_password), text(screen, R.id.tv_title));
        String before = server.nicknameAndPassword(email)[1];

        EditText field = screen.findViewById(R.id.et_password);
        // Once trimmed, " abc12 " is too short, so a short-password toast is expected and the
        // server's stored password must stay as it was.
        field.setText(" abc12 ");
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(screen.getString(R.string.account_new_pwd_short), await(() -> toastText(screen)));
        // The delete icon empties the field.
        screen.findViewById(R.id.iv_delete).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(before, server.nicknameAndPassword(email)[1]);

        field.setText("secret2");
        screen.findViewById(R.id.tv_right).performClick();
        // A valid password finishes the screen. The test checks only that the stored value
        // changed, not what it became.
        await(() -> screen.isFinishing() ? true : null);
        assertNotEquals(before, server.nicknameAndPassword(email)[1]);
    }

    @Test
    public void aboutShowsVersionAndOpensAgreementPages() throws Exception {
        signUp("Ida");
        ActivityController<MainActivity> main = startHome();
        profileTab(main).findViewById(R.id.lay_about_us).performClick();
        ActivityController<AboutActivity> about = open(main, AboutActivity.class);
        assertEquals("V 1.2.1", text(about.get(), R.id.tv_version));

        // rows, titles and urls are parallel arrays: row i must open the page with title i that
        // loads url i.
        int[] rows = {R.id.rl_user_agreement, R.id.rl_privacy_policy};
        int[] titles = {R.string.user_agreement, R.string.privacy_policy};
        int[] urls = {R.string.url_user, R.string.url_privacy};
        for (int i = 0; i < rows.length; i++) {
            about.get().findViewById(rows[i]).performClick();
            ActivityController<PrivacyAgreementActivity> page = open(about, PrivacyAgreementActivity.class);
            WebView web = page.get().findViewById(R.id.webview);
            assertEquals(page.get().getString(titles[i]), text(page.get(), R.id.tv_title));
            assertEquals(page.get().getString(urls[i]), shadowOf(web).getLastLoadedUrl());
            // Both settings are checked because the agreement pages are expected to need
            // JavaScript and DOM storage.
            assertTrue(web.getSettings().getJavaScriptEnabled());
            assertTrue(web.getSettings().getDomStorageEnabled());
            // The long-click listener returns true, so it consumes the long press instead of
            // letting the WebView handle it.
            assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
            back(page, about);
        }
    }

    private static View profileTab(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.lay_tab_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // mCurFragment is the fragment the tab switch just showed. requireView throws if its view
        // isn't created yet, which is why the looper is idled first.
        return main.get().mCurFragment.requireView();
    }

    private static EditNameDialog openNameDialog(PersonalInformationActivity info) {
        info.findViewById(R.id.lay_nickname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by type among the activity's fragments. If the click did not show
        // it, an AssertionError ends the test.
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditNameDialog) {
                return (EditNameDialog) f;
            }
        }
        throw new AssertionError("no name dialog");
    }

    private static String pdf(Activity a) {
        CharSequence d = a.findViewById(R.id.webview).getContentDescription();
        // null is returned when the WebView has no content description, which makes the PDF
        // assertions fail.
        return d == null ? null : d.toString();
    }
}
