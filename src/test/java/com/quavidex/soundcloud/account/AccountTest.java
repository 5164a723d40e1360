package com.quavidex.soundcloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.account.activity.ForgetPasswordSecondActivity;
import com.quavidex.soundcloud.account.activity.ForgotPasswordActivity;
import com.quavidex.soundcloud.account.activity.LoginActivity;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.activity.SetPasswordActivity;
import com.quavidex.soundcloud.account.activity.SignUpActivity;
import com.quavidex.soundcloud.account.bean.UserInfo;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.http.HostSetting;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.dialog.ToastDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** Account jobs against the stand-in server; mail codes are read from the server's log. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountTest {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static StandInServer server;
    private static int seq;

    @BeforeClass
    public static void startServer() throws Exception {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                LOG.write(b);
            }
        }, true));
        server = new StandInServer();
        System.setProperty(HostSetting.KEY, "http://127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void appStarted() {
        SoundApp.getInstance().setAppStatus(SoundApp.APP_STATUS_NORMAL);
        new UserUtils().clearUserInfo();
    }

    @Test
    public void landingThenLoginWithStoredAccountOpensMain() throws Exception {
        String email = registerAtServer("Ann");

        LoginOrRegisterActivity landing = Robolectric.setupActivity(LoginOrRegisterActivity.class);
        landing.findViewById(R.id.tv_login).performClick();
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        submitLogin(login, email);

        assertEquals(MainActivity.class.getName(), await(() -> shadowOf(login).getNextStartedActivity()).getComponent().getClassName());
        UserInfo user = new UserUtils().getUserInfo();
        assertEquals(email, user.getUser());
        assertEquals("Ann", user.getNickname());
    }

    @Test
    public void loginWithUnknownAccountShowsServerMessage() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        submitLogin(login, newEmail());

        String msg = await(() -> toastText(login));
        assertNotEquals("", msg);
        assertNotEquals(login.getString(R.string.network_error), msg);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new UserUtils().getUserInfo());
    }

    @Test
    public void signUpWithMailedCodeSetsPasswordAndOpensMain() throws Exception {
        String email = newEmail();
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.edt_nickname)).setText("Bob");
        ((EditText) signUp.findViewById(R.id.edt_email)).setText(email);
        signUp.findViewById(R.id.iv_agree).performClick();
        signUp.findViewById(R.id.tv_send).performClick();
        String code = await(() -> codeFor(email));
        ((EditText) signUp.findViewById(R.id.edt_verification)).setText(code);
        signUp.findViewById(R.id.btn_confirm).performClick();

        Intent intent = await(() -> shadowOf(signUp).getNextStartedActivity());
        assertEquals(SetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        ((EditText) setPassword.findViewById(R.id.edt_new_pwd)).setText("secret1");
        ((EditText) setPassword.findViewById(R.id.edt_new_pwd_confirm)).setText("secret1");
        setPassword.findViewById(R.id.btn_confirm).performClick();

        assertEquals(MainActivity.class.getName(), await(() -> shadowOf(setPassword).getNextStartedActivity()).getComponent().getClassName());
        assertEquals("Bob", new UserUtils().getUserInfo().getNickname());
    }

    @Test
    public void forgotPasswordFromLoginSetsNewPassword() throws Exception {
        String email = registerAtServer("Cy");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_forgot_pwd).performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forgot.findViewById(R.id.edt_email)).setText(email);
        forgot.findViewById(R.id.tv_send).performClick();
        String code = await(() -> codeFor(email, 2));
        ((EditText) forgot.findViewById(R.id.edt_verification)).setText(code);
        forgot.findViewById(R.id.btn_confirm).performClick();

        Intent intent = await(() -> shadowOf(forgot).getNextStartedActivity());
        assertEquals(ForgetPasswordSecondActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPasswordSecondActivity second = Robolectric.buildActivity(ForgetPasswordSecondActivity.class, intent).setup().get();
        ((EditText) second.findViewById(R.id.edt_new_pwd)).setText("abc12");
        ((EditText) second.findViewById(R.id.edt_new_pwd_confirm)).setText("abc12");
        second.findViewById(R.id.btn_confirm).performClick();
        assertEquals(second.getString(R.string.account_new_pwd_short), await(() -> toastText(second)));
        ((EditText) second.findViewById(R.id.edt_new_pwd)).setText("secret2");
        ((EditText) second.findViewById(R.id.edt_new_pwd_confirm)).setText("secret2");
        second.findViewById(R.id.btn_confirm).performClick();

        await(() -> second.isFinishing() ? true : null);
        assertNull(new UserUtils().getUserInfo());
    }

    @Test
    public void loginWithoutAgreeTickShowsToast() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_email)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.account_login_protocol_not_agree), await(() -> toastText(login)));
    }

    /** Registers an account at the stand-in through the app's HTTP calls; returns its email. */
    private static String registerAtServer(String nickname) {
        String email = newEmail();
        String codeId = HttpReqManager.getInstance().getRegisterEmailCode(email).blockingFirst().getData();
        String validId = HttpReqManager.getInstance().emailCodeValid(email, codeFor(email), codeId).blockingFirst().getData();
        assertEquals(200, HttpReqManager.getInstance().register(email, "secret1", "secret1", "GMT+00:00", validId, nickname).blockingFirst().getCode());
        return email;
    }

    private static String newEmail() {
        return "user" + (++seq) + System.nanoTime() + "@example.com";
    }

    private static void submitLogin(LoginActivity login, String email) {
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
        login.findViewById(R.id.iv_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
    }

    private static String codeFor(String email) {
        return codeFor(email, 1);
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

    private static String toastText(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToastDialog && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_msg)).getText().toString();
            }
        }
        return null;
    }

    /** Runs the main looper until the value arrives (requests run on Rx io threads). */
    private static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.call();
            if (t != null) {
                return t;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
