package com.quavidex.soundcloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.account.activity.ChangePasswordActivity;
import com.quavidex.soundcloud.account.activity.ForgetPasswordSecondActivity;
import com.quavidex.soundcloud.account.activity.ForgotPasswordActivity;
import com.quavidex.soundcloud.account.activity.LoginActivity;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.activity.SetPasswordActivity;
import com.quavidex.soundcloud.account.activity.SignUpActivity;
import com.quavidex.soundcloud.account.bean.UserInfo;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.account.viewmodel.SignUpVm;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.activity.SplashActivity;
import com.quavidex.soundcloud.main.dialog.BaseDialog;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;
import com.quavidex.soundcloud.profile.activity.PersonalInformationActivity;
import com.quavidex.soundcloud.profile.activity.PrivacyAgreementActivity;
import com.quavidex.soundcloud.profile.viewmodel.MessageListVM;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Account jobs against the stand-in server; mail codes are read from the server's log. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountTest extends TestApp {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static int seq;
    private ActivityController<MainActivity> home;

    @BeforeClass
    public static void captureLog() {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                LOG.write(b);
            }
        }, true));
    }

    @Before
    public void appStarted() {
        SoundApp.getInstance().setAppStatus(SoundApp.APP_STATUS_NORMAL);
    }

    /**
     * Closes the screens as Android would: the home screen's app-wide Bluetooth set-up is undone,
     * and the code countdowns stop, for later tests.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void landingThenLoginWithStoredAccountOpensMain() throws Exception {
        String email = registerAtServer("Ann");
        LoginOrRegisterActivity landing = start(LoginOrRegisterActivity.class);
        landing.findViewById(R.id.tv_login).performClick();
        LoginActivity login = assertStarted(LoginActivity.class, landing);
        type(login, R.id.edt_email, email);
        type(login, R.id.edt_password, "secret1");
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();

        assertStarted(MainActivity.class, login);
        UserInfo user = new UserUtils().getUserInfo();
        assertEquals(email, user.getUser());
        assertEquals("Ann", user.getNickname());
        assertEquals(200, HttpReqManager.getInstance().messageNoticeList(user.getToken(), "1", "10").blockingFirst().getCode());
    }

    @Test
    public void loginErrorsShowToasts() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_email, newEmail());
        type(login, R.id.edt_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.account_login_protocol_not_agree), await(() -> toastText(login)));
        dismissToasts(login);

        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        String msg = await(() -> toastText(login));
        assertNotEquals("", msg);
        assertNotEquals(login.getString(R.string.network_error), msg);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new UserUtils().getUserInfo());
    }

    @Test
    public void signUpWithMailedCodeSetsPasswordAndOpensMain() throws Exception {
        String email = newEmail();
        SignUpActivity signUp = start(SignUpActivity.class);
        type(signUp, R.id.edt_nickname, "Bob");
        type(signUp, R.id.edt_email, "bob.example.com");
        type(signUp, R.id.edt_verification, "123456");
        signUp.findViewById(R.id.iv_agree).performClick();
        signUp.findViewById(R.id.btn_confirm).performClick();
        assertEquals(signUp.getString(R.string.account_login_email_error), await(() -> toastText(signUp)));
        dismissToasts(signUp);

        type(signUp, R.id.edt_email, email);
        signUp.findViewById(R.id.tv_send).performClick();
        type(signUp, R.id.edt_verification, mailedCode(email, 1));
        signUp.findViewById(R.id.btn_confirm).performClick();

        SetPasswordActivity setPassword = assertStarted(SetPasswordActivity.class, signUp);
        setPasswords(setPassword, "secret1", "secret9");
        assertEquals(setPassword.getString(R.string.account_new_pwd_error), await(() -> toastText(setPassword)));
        setPasswords(setPassword, "secret1", "secret1");
        assertStarted(MainActivity.class, setPassword);
        assertEquals("Bob", new UserUtils().getUserInfo().getNickname());
        assertTrue(HttpReqManager.getInstance().userEmailExist(email).blockingFirst().isData());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class);
        Spanned agreement = (Spanned) ((TextView) signUp.findViewById(R.id.tv_agree)).getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        int[][] pages = {{R.string.user_agreement, R.string.url_user}, {R.string.privacy_policy, R.string.url_privacy}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(signUp.findViewById(R.id.tv_agree));
            PrivacyAgreementActivity page = assertStarted(PrivacyAgreementActivity.class, signUp);
            assertEquals(signUp.getString(pages[i][0]), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(signUp.getString(pages[i][1]), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void forgotPasswordFromLoginSetsNewPassword() throws Exception {
        String email = registerAtServer("Cy");
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_forgot_pwd).performClick();
        ForgotPasswordActivity forgot = assertStarted(ForgotPasswordActivity.class, login);
        type(forgot, R.id.edt_email, email);

        ForgetPasswordSecondActivity second = passMailedCode(forgot, email, ForgetPasswordSecondActivity.class);
        setPasswords(second, "abc12", "abc12");
        assertEquals(second.getString(R.string.account_new_pwd_short), await(() -> toastText(second)));
        // A valid id the server no longer knows: its refusal is shown.
        Intent stale = new Intent(second.getIntent()).putExtra("INTENT_VALID_ID", "stale");
        ForgetPasswordSecondActivity refused = launch(stale);
        setPasswords(refused, "secret2", "secret2");
        assertEquals("mailbox not verified", await(() -> toastText(refused)));
        setPasswords(second, "secret2", "secret2");
        await(() -> second.isFinishing() ? true : null);
        assertNull(new UserUtils().getUserInfo());
    }

    @Test
    public void changePasswordFromPersonalInformation() throws Exception {
        String email = storeLoggedInUser("Di");
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        info.findViewById(R.id.lay_change_password).performClick();
        ForgotPasswordActivity verify = assertStarted(ForgotPasswordActivity.class, info);
        assertEquals(email, ((TextView) verify.findViewById(R.id.edt_email)).getText().toString());

        ChangePasswordActivity change = passMailedCode(verify, email, ChangePasswordActivity.class);
        setPasswords(change, "secret2", "secret2");
        await(() -> change.isFinishing() ? true : null);
        assertEquals(email, new UserUtils().getUserInfo().getUser());
    }

    @Test
    public void deleteAccountOpensLandingAndClearsUser() throws Exception {
        String email = storeLoggedInUser("Eve");
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        info.findViewById(R.id.tv_account_cancellation).performClick();
        confirmDialog(info.getSupportFragmentManager());
        assertStarted(LoginOrRegisterActivity.class, info);
        assertNull(new UserUtils().getUserInfo());
        assertFalse(HttpReqManager.getInstance().userEmailExist(email).blockingFirst().isData());
    }

    @Test
    public void logoutAfterColdStartClearsUserAndOpensLanding() throws Exception {
        storeLoggedInUser("Fay");
        MainActivity main = coldStartToMain();
        // The home screen's message list needs the stored token, restored by the cold start.
        MessageListVM messages = new ViewModelProvider(main.mCurFragment).get(MessageListVM.class);
        await(() -> messages.getMessageList().getValue());

        main.findViewById(R.id.lay_tab_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.mCurFragment.requireView().findViewById(R.id.tv_sign_out).performClick();
        confirmDialog(main.mCurFragment.getChildFragmentManager());
        Intent landing = awaitLanding();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, landing.getFlags());
        assertNull(new UserUtils().getUserInfo());
        // A request after the log-out no longer carries the old token.
        messages.getMessageList("1", false);
        assertEquals("token invalid", await(() -> messages.getErrorMsg().getValue()));
    }

    @Test
    public void expiredTokenAfterColdStartOpensLanding() throws Exception {
        new UserUtils().setUserInfo(new UserInfo(newEmail(), "", "expired"));
        coldStartToMain();
        // The home screen's message request gets code 1000, which CustomObserver turns into the landing.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, awaitLanding().getFlags());
    }

    @Test
    public void passwordChangeWithoutServerShowsNetworkError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .putExtra("INTENT_EMAIL", newEmail()).putExtra("INTENT_VALID_ID", "v");
        ChangePasswordActivity change = launch(intent);
        ForgetPasswordSecondActivity second = launch(new Intent(intent).setClass(change, ForgetPasswordSecondActivity.class));
        server.stop();
        try {
            setPasswords(change, "secret2", "secret2");
            assertEquals(change.getString(R.string.network_error), await(() -> toastText(change)));
            // The logged-out change of the password step's view model.
            new ViewModelProvider(second).get(SignUpVm.class).changePasswordWithoutLogin(newEmail(), "secret2", "v");
            assertEquals(second.getString(R.string.network_error), await(() -> toastText(second)));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(second.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoadingDialog));
        } finally {
            startServer();
        }
    }

    @Test
    public void changePasswordWithNoStoredUserAsksForTheEmail() throws Exception {
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        info.findViewById(R.id.lay_change_password).performClick();
        ForgotPasswordActivity verify = assertStarted(ForgotPasswordActivity.class, info);
        assertEquals(verify.getString(R.string.account_forgot_pwd), ((TextView) verify.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(verify.findViewById(R.id.edt_email).isEnabled());
    }

    @Test
    @Config(qualifiers = "en")
    public void localeWithoutCountryAsksInEnglish() {
        String email = newEmail();
        HttpReqManager.getInstance().userEmailExist(email).blockingFirst();
        assertTrue(LOG.toString().contains(email.replace("@", "%40") + " lang=en-US"));
    }

    /** A user who signed up and logged in earlier: stored with the server's token; returns the email. */
    private static String storeLoggedInUser(String nickname) {
        String email = registerAtServer(nickname);
        String token = HttpReqManager.getInstance().login(email, "secret1").blockingFirst().getToken();
        new UserUtils().setUserInfo(new UserInfo(email, "", token));
        return email;
    }

    /** Starts the app from its launcher, as after a cold start; returns the home screen the splash opens. */
    private MainActivity coldStartToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home = track(Robolectric.buildActivity(MainActivity.class, await(() -> shadowOf(splash).getNextStartedActivity())).setup());
        return home.get();
    }

    /** Waits for the landing among the started screens. */
    private static Intent awaitLanding() throws Exception {
        return await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent() != null
                    && LoginOrRegisterActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
    }

    /** Confirms the dialog the screen has just shown. */
    private static void confirmDialog(FragmentManager fm) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseDialog) {
                f.requireView().findViewById(R.id.tv_confirm).performClick();
            }
        }
    }

    /** Registers an account at the stand-in through the app's HTTP calls; returns its email. */
    private static String registerAtServer(String nickname) {
        String email = newEmail();
        String codeId = HttpReqManager.getInstance().getRegisterEmailCode(email).blockingFirst().getData();
        String validId = HttpReqManager.getInstance().emailCodeValid(email, codeFor(email, 1), codeId).blockingFirst().getData();
        assertEquals(200, HttpReqManager.getInstance().register(email, "secret1", "secret1", "GMT+00:00", validId, nickname).blockingFirst().getCode());
        return email;
    }

    /** Sends the code from the email step, types the mailed one and opens the next screen. */
    private <T extends Activity> T passMailedCode(ForgotPasswordActivity step, String email, Class<T> next) throws Exception {
        step.findViewById(R.id.tv_send).performClick();
        type(step, R.id.edt_verification, mailedCode(email, 2));
        step.findViewById(R.id.btn_confirm).performClick();
        return assertStarted(next, step);
    }

    private static void setPasswords(Activity a, String pwd, String confirm) {
        type(a, R.id.edt_new_pwd, pwd);
        type(a, R.id.edt_new_pwd_confirm, confirm);
        a.findViewById(R.id.btn_confirm).performClick();
    }

    /** Waits for `from` to start an activity of class `next`, then creates that activity. */
    private <T extends Activity> T assertStarted(Class<T> next, Activity from) throws Exception {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return next == MainActivity.class ? null : launch(intent);
    }

    /** Shows the screen as its caller would, kept to be closed after the test. */
    private <T extends Activity> T start(Class<T> screen) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String newEmail() {
        return "user" + (++seq) + System.nanoTime() + "@example.com";
    }

    /** Waits for the code in the log, then a moment for its reply (codeId) to reach the app, as a person would. */
    private static String mailedCode(String email, int n) throws Exception {
        String code = await(() -> codeFor(email, n));
        Thread.sleep(500);
        return code;
    }

    /** The n-th code mailed to this address, from the server's log. */
    private static String codeFor(String email, int n) {
        Matcher m = Pattern.compile("code for " + Pattern.quote(email) + ": (\\d+)").matcher(LOG.toString());
        String code = null;
        for (int i = 0; i < n; i++) {
            code = m.find() ? m.group(1) : null;
        }
        return code;
    }
}
