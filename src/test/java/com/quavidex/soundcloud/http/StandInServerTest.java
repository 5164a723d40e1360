/*
 * Calls HttpReqManager against the server that TestApp provides and checks the replies end to end.
 * It covers the email sign-up steps, login, paged messages, the firmware list with a file
 * download, and the app update check. Retrofit is set up again before each test.
 */
package com.quavidex.soundcloud.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.account.bean.EmailCodeBean;
import com.quavidex.soundcloud.account.bean.LoginBean;
import com.quavidex.soundcloud.device.bean.OtaBean;
import com.quavidex.soundcloud.main.bean.QuaviDexUpdateApkMessage;
import com.quavidex.soundcloud.profile.bean.MessageListBean;

import org.junit.Before;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StandInServerTest extends TestApp {

    @Before
    public void init() {
        HttpReqManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signUpLoginAndMessages() {
        HttpReqManager http = HttpReqManager.getInstance();
        String email = "ann@example.com";
        assertTrue(!http.userEmailExist(email).blockingFirst().isData());
        String codeId = http.getRegisterEmailCode(email).blockingFirst().getData();
        // Reads the code the server issued for this address, so it can be sent back as a user
        // would type it.
        String code = server.codeFor(email);
        // Picks a six-digit code that surely differs from the issued one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        EmailCodeBean refused = http.emailCodeValid(email, wrong, codeId).blockingFirst();
        // A refused code comes back as a reply with body code 400 and no id, not as a failed call.
        assertEquals(400, refused.getCode());
        assertNull(refused.getData());
        String validId = http.emailCodeValid(email, code, codeId).blockingFirst().getData();
        assertNotNull(validId);
        assertEquals(200, http.register(email, "secret1", "secret1", "GMT+08:00", validId, "Ann").blockingFirst().getCode());
        // Registering the same address again with the same valid id is refused with 400.
        assertEquals(400, http.register(email, "secret1", "secret1", "GMT+08:00", validId, "Ann").blockingFirst().getCode());
        assertTrue(http.userEmailExist(email).blockingFirst().isData());

        assertEquals(400, http.login("nobody@example.com", "secret1").blockingFirst().getCode());
        LoginBean login = http.login(email, "secret1").blockingFirst();
        assertEquals(200, login.getCode());
        assertEquals("Ann", login.getData().getNickName());

        // With a page size of 2, page 1 holds two rows and page 2 one, so three messages exist in
        // all; the last one names the nickname given at sign-up.
        MessageListBean page1 = http.messageNoticeList(login.getToken(), "1", "2").blockingFirst();
        MessageListBean page2 = http.messageNoticeList(login.getToken(), "2", "2").blockingFirst();
        assertEquals(2, page1.getRows().size());
        assertEquals(1, page2.getRows().size());
        assertTrue(page2.getRows().get(0).getTitle().contains("Ann"));
        // An unknown token yields 1000 in the body code, not 400.
        assertEquals(1000, http.messageNoticeList("no-such-token", "1", "10").blockingFirst().getCode());
    }

    @Test
    public void updateListsAndFirmwareDownload() throws Exception {
        OtaBean ota = HttpReqManager.getInstance().createOtaService().getOtaMessage().execute().body();
        OtaBean.UpdatesBean entry = ota.getUpdates().get(0);
        assertEquals("PQYX", entry.getDevice());
        String file = (String) entry.getFile().get(0);
        byte[] bytes = HttpReqManager.getInstance().createOtaService()
                .downloadFile(HostSetting.of("https://ftp.firmware-host.example/firmware") + file).map(ResponseBody::bytes).blockingFirst();
        assertEquals(entry.getFilesize().get(0), String.valueOf(bytes.length));

        AtomicReference<QuaviDexUpdateApkMessage.UpdatesBean> app = new AtomicReference<>();
        HttpReqManager.getInstance().getQuaviDexUpdateMessage("SoundCloud", app::set);
        // Polls up to 100 times with 50 ms sleeps, about 5 s, idling the main looper each round so
        // a callback posted to it runs.
        for (int i = 0; i < 100 && app.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server's version code must be a number above 21.
        assertTrue(Integer.parseInt(app.get().getVersionCode()) > 21);
    }
}
