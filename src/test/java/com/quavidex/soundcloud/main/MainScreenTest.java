/*
 * Launches the app from its launcher intent through SplashActivity to MainActivity and drives the
 * main screen, its tabs, and the pages and dialogs they open. Each started intent is checked
 * through the shadow application. Time moves only through advance(), which steps the main looper
 * and the Rx TestScheduler together, so timers, countdowns and server replies arrive in order. The
 * server's app version code, the ratings it records, and the MMKV keys for connection count and
 * the rating prompt decide which dialogs appear. setUp and tearDown swap the Rx computation
 * scheduler in and out around each test.
 */
package com.quavidex.soundcloud.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.activity.ProductActivity;
import com.quavidex.soundcloud.main.activity.SplashActivity;
import com.quavidex.soundcloud.main.activity.SupportActivity;
import com.quavidex.soundcloud.main.activity.SupportTelephoneBottomDialog;
import com.quavidex.soundcloud.main.dialog.AppUpdateDialog;
import com.quavidex.soundcloud.main.dialog.ScoreDialog;
import com.quavidex.soundcloud.main.fragment.HomeFragment;
import com.quavidex.soundcloud.main.fragment.ProductFragment;
import com.quavidex.soundcloud.main.fragment.ProfileFragment;
import com.quavidex.soundcloud.main.fragment.SleepFragment;
import com.quavidex.soundcloud.profile.activity.AboutActivity;
import com.quavidex.soundcloud.profile.activity.FillFeedbackActivity;
import com.quavidex.soundcloud.profile.activity.MessageCenterActivity;
import com.quavidex.soundcloud.profile.activity.PrivacyAgreementActivity;
import com.tencent.mmkv.MMKV;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main screen from the launcher: tabs, Home without a device, Product and Support pages, the
 * app update check against the stand-in server, About, the rating prompt and Back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainScreenTest extends TestApp {
    /** Rx timers (countdowns, delays) run on this clock, moved on together with the main looper. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Every computation-scheduler timer the app creates during the test runs on clock and
        // moves only when advance() moves it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Clears a version code an earlier test set, so no update version carries over.
        server.setAppVersionCode(null);
        SppDeviceInfo.getInstance().setResetAll(); // as in a fresh process: no device known
    }

    @After
    public void tearDown() {
        closeAll();
        // Restores the real Rx schedulers so later tests do not keep the frozen clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void tabsShowEachFragmentOnceWithOneHighlighted() {
        MainActivity main = startApp();
        // Tabs, icons and fragment classes share an index. The order ends on Home, so the last
        // round returns to the starting tab.
        int[] tabs = {R.id.lay_tab_product, R.id.lay_tab_sleep, R.id.lay_tab_profile, R.id.lay_tab_home};
        int[] icons = {R.id.img_music, R.id.iv_sleep, R.id.img_profile, R.id.img_home};
        Class<?>[] shown = {ProductFragment.class, SleepFragment.class, ProfileFragment.class, HomeFragment.class};
        Fragment home = main.mCurFragment;
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            advance(300);
            assertEquals(shown[i], main.mCurFragment.getClass());
            for (Class<?> c : shown) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(c.getName());
                // Fragments not yet created are skipped. The current tab's fragment must exist and
                // be visible, while every other created one is hidden.
                if (f != null || c == shown[i]) assertEquals(c == shown[i], f.isVisible());
            }
            for (int icon : icons) {
                assertEquals(icon == icons[i], main.findViewById(R.id.lay_bottom_tab).findViewById(icon).isSelected());
            }
        }
        // The same Home instance comes back, and exactly four main-screen fragments exist after
        // all tabs, so each tab's fragment is made once and then reused.
        assertSame(home, main.mCurFragment);
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getTag() != null && f.getTag().startsWith("com.quavidex.soundcloud.main.fragment.")).count());

        // Back on the main screen sends the task to the background and leaves the activity
        // running.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeWithoutDeviceShowsNoEquipmentAndNavigates() {
        MainActivity main = startApp();
        View home = main.mCurFragment.requireView();
        // With no device known, the name slot shows the my_equipment text and the battery icon is
        // gone.
        assertEquals(main.getString(R.string.my_equipment), text(home, R.id.tv_device_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lay_no_equipment).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_battery).getVisibility());

        home.findViewById(R.id.iv_message).performClick();
        assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.tv_add).performClick();
        // tv_add asks for the system Bluetooth settings, which the intent action shows.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void productTabOpensProductPageWithBannerTitleAndSupport() {
        MainActivity main = startApp();
        main.findViewById(R.id.lay_tab_product).performClick();
        advance(300);
        View product = main.mCurFragment.requireView();
        RecyclerView banners = product.findViewById(R.id.rv_devices);
        // Before any category is picked, the second banner is earphone_2.
        assertEquals(main.getString(R.string.earphone_2), bannerTitle(banners, 1));

        // Picking the speaker category swaps the banners to speaker titles and hides the earphone
        // marker.
        product.findViewById(R.id.tv_speaker).performClick();
        advance(100);
        assertTrue(product.findViewById(R.id.tv_speaker).isSelected());
        assertEquals(View.INVISIBLE, product.findViewById(R.id.iv_earphone).getVisibility());
        assertEquals(main.getString(R.string.speaker_1), bannerTitle(banners, 0));
        assertEquals(main.getString(R.string.speaker_2), bannerTitle(banners, 1));

        banners.getChildAt(1).findViewById(R.id.lay_item).performClick();
        // nextStarted consumes the recorded intent, so the product page is launched from exactly
        // what the banner click asked for.
        Activity page = open(nextStarted());
        assertEquals(ProductActivity.class, page.getClass());
        // The page title comes from the banner clicked, here the second speaker.
        assertEquals(main.getString(R.string.speaker_2), text(page.getWindow().getDecorView(), R.id.tv_title));
        page.findViewById(R.id.btn_setting).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextStarted().getAction());
        page.findViewById(R.id.btn_left).performClick();
        assertTrue(page.isFinishing());

        product.findViewById(R.id.tv_not_in_list).performClick();
        assertEquals(SupportActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void supportPageShowsPhoneAndCallSheetDialsIt() {
        MainActivity main = startApp();
        FragmentActivity support = open(new Intent(main, SupportActivity.class));
        String phone = main.getString(R.string.phone);
        assertEquals(phone, text(support.getWindow().getDecorView(), R.id.tv_phone));
        support.findViewById(R.id.lay_feedback).performClick();
        assertEquals(FillFeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The call sheet shows the number in the call_s text; its call row dials tel: plus that
        // number and closes the sheet.
        support.findViewById(R.id.lay_supprot).performClick();
        advance(100);
        SupportTelephoneBottomDialog sheet = find(support, SupportTelephoneBottomDialog.class);
        assertNotNull(sheet);
        assertEquals(main.getString(R.string.call_s, phone), text(sheet.requireView(), R.id.tv_phone));
        sheet.requireView().findViewById(R.id.lay_call).performClick();
        advance(100);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        assertNull(find(support, SupportTelephoneBottomDialog.class));

        // Opening the sheet again and cancelling closes it without starting anything.
        support.findViewById(R.id.lay_supprot).performClick();
        advance(100);
        find(support, SupportTelephoneBottomDialog.class).requireView().findViewById(R.id.tv_cancel).performClick();
        advance(100);
        assertNull(find(support, SupportTelephoneBottomDialog.class));
        assertNull(shadowOf(support).getNextStartedActivity());
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialogHereAndInAbout() {
        // Code 22 is newer than the app's own code, since 21 in the next test brings no dialog.
        server.setAppVersionCode("22");
        MainActivity main = startApp();
        AppUpdateDialog dialog = find(main, AppUpdateDialog.class);
        assertNotNull(dialog);
        assertEquals(main.getString(R.string.app_update_info, "1.2.2"), text(dialog.requireView(), R.id.tv_info));
        // Confirming opens the apk link on the local server in a view intent and closes the
        // dialog; the port changes per run, hence the pattern.
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        advance(100);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/upgrade/SoundCloud-1\\.2\\.2\\.apk"));
        assertNull(find(main, AppUpdateDialog.class));

        FragmentActivity about = open(new Intent(main, AboutActivity.class));
        assertEquals("V 1.2.1", text(about.getWindow().getDecorView(), R.id.tv_version));
        // The About page's version row runs the same check, and its dialog sends the same link.
        about.findViewById(R.id.rl_version).performClick();
        advance(100);
        find(about, AppUpdateDialog.class).requireView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(browser.getDataString(), nextStarted().getDataString());
    }

    @Test
    public void sameVersionOnServerShowsNoUpdateDialog() {
        server.setAppVersionCode("21");
        MainActivity main = startApp();
        assertNull(find(main, AppUpdateDialog.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void lowRatingIsSubmittedAtOnceAndTurnsThePromptOff() throws IOException {
        ScoreDialog score = startAppWithRatingPrompt();
        // The countdown starts at 10S and drops by one each second, so after 3000 ms it reads 7S.
        assertEquals("10S", text(score.requireView(), R.id.tv_time));
        advance(3000);
        assertEquals("7S", text(score.requireView(), R.id.tv_time));

        ((android.widget.RatingBar) score.requireView().findViewById(R.id.rb_star)).setRating(2);
        advance(1500);
        Map<String, Object> rating = lastRating();
        assertEquals("2", rating.get("ratings"));
        assertEquals("", rating.get("productPurchase"));
        assertEquals("00:11:22:33:44:55", rating.get("deviceMac"));
        assertFalse(score.isAdded());
        assertFalse(MMKV.defaultMMKV().decodeBool("KEY_SCORE", true));
    }

    @Test
    public void highRatingAsksSourceAndOpensItsReviewPage() throws IOException {
        ScoreDialog score = startAppWithRatingPrompt();
        int before = server.ratings().size();
        View view = score.requireView();
        ((android.widget.RatingBar) view.findViewById(R.id.rb_star)).setRating(5);
        advance(1500);
        assertEquals(View.VISIBLE, view.findViewById(R.id.lay_source).getVisibility());
        assertEquals(before, server.ratings().size());
        advance(10000);
        assertTrue("countdown stopped once rated", score.isAdded());

        // Picking the source sends the rating and source together, closes the prompt, and opens
        // PrivacyAgreementActivity with the review page in its url extra.
        view.findViewById(R.id.rb_amazon).performClick();
        advance(1500);
        assertEquals("5", lastRating().get("ratings"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.amazon), lastRating().get("productPurchase"));
        assertFalse(score.isAdded());
        Intent review = nextStarted();
        assertEquals(PrivacyAgreementActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("https://www.amazon.com/review/review-your-purchases/listing",
                review.getStringExtra("url"));
        assertFalse(MMKV.defaultMMKV().decodeBool("KEY_SCORE", true));
    }

    @Test
    public void ratingInTheLastSecondStillAsksTheSource() throws IOException {
        ScoreDialog score = startAppWithRatingPrompt();
        // At 9500 ms the countdown shows 1S; a 5-star rating at that point must still halt it
        // before the 10 s close.
        advance(9500);
        ((android.widget.RatingBar) score.requireView().findViewById(R.id.rb_star)).setRating(5);
        advance(1500);
        assertTrue(score.isAdded());
        assertEquals(View.VISIBLE, score.requireView().findViewById(R.id.lay_source).getVisibility());
    }

    @Test
    public void screensAreSizedForTheDesignWidth() {
        MainActivity main = startApp();
        // The 24dp tab icon at the density that fits 375dp into the screen width.
        float density = main.getResources().getDisplayMetrics().widthPixels / 375f;
        assertEquals(Math.round(24 * density), main.findViewById(R.id.img_home).getLayoutParams().width);
    }

    @Test
    public void unratedPromptClosesAfterTenSecondsAndStaysOn() throws IOException {
        ScoreDialog score = startAppWithRatingPrompt();
        int before = server.ratings().size();
        // After 9500 ms the label reads 1S; 1000 ms more passes the 10 s mark, and the prompt
        // closes on its own.
        advance(9500);
        assertEquals("1S", text(score.requireView(), R.id.tv_time));
        advance(1000);
        assertFalse(score.isAdded());
        assertEquals(before, server.ratings().size());
        // decodeBool with a default of true also holds when the key was never written, so this
        // shows the prompt was not turned off.
        assertTrue(MMKV.defaultMMKV().decodeBool("KEY_SCORE", true));
    }

    @Test
    public void promptWaitsForTheThirdConnectionAndStaysOffOnceTurnedOff() throws IOException {
        // Starting from 1, this launch's connection makes the count 2, one short of the prompt.
        MMKV.defaultMMKV().encode("KEY_CONNECT_COUNT", 1);
        attachSpeaker();
        MainActivity main = startApp();
        // Polls in 100 ms steps, at most 3 s, until the connection has been counted.
        for (int i = 0; i < 30 && MMKV.defaultMMKV().decodeInt("KEY_CONNECT_COUNT", 0) < 2; i++) advance(100);
        assertEquals(2, MMKV.defaultMMKV().decodeInt("KEY_CONNECT_COUNT", 0));
        assertEquals("Stand-in Speaker", text(main.mCurFragment.requireView(), R.id.tv_device_name));
        advance(500);
        assertNull(find(main, ScoreDialog.class));

        // Destroys every screen still alive, so the next startApp begins a fresh launch that
        // counts one more connection.
        for (ActivityController<? extends Activity> c : screens) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        // With the prompt turned off, even the third connection must bring no prompt.
        MMKV.defaultMMKV().encode("KEY_SCORE", false);
        main = startApp();
        for (int i = 0; i < 30 && MMKV.defaultMMKV().decodeInt("KEY_CONNECT_COUNT", 0) < 3; i++) advance(100);
        assertEquals(3, MMKV.defaultMMKV().decodeInt("KEY_CONNECT_COUNT", 0));
        advance(500);
        assertNull(find(main, ScoreDialog.class));
    }

    /** The third connection of the stand-in speaker brings up the prompt. */
    private ScoreDialog startAppWithRatingPrompt() throws IOException {
        // A stored count of 2 makes this launch's connection the third.
        MMKV.defaultMMKV().encode("KEY_CONNECT_COUNT", 2);
        attachSpeaker();
        MainActivity main = startApp();
        // Polls up to 50 times, 5 s of test time, for the prompt to be added.
        for (int i = 0; i < 50 && find(main, ScoreDialog.class) == null; i++) advance(100);
        ScoreDialog score = find(main, ScoreDialog.class);
        assertNotNull(score);
        return score;
    }

    /** A signed-up user is stored; the launcher routes to the main screen. */
    private MainActivity startApp() {
        signUp("Main");

        // The launcher intent must resolve to SplashActivity, which within 1200 ms of test time
        // has started MainActivity; both are opened from recorded intents, not built by hand.
        Activity splash = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        assertEquals(SplashActivity.class, splash.getClass());
        advance(1200);
        Activity main = open(nextStarted());
        assertEquals(MainActivity.class, main.getClass());
        return (MainActivity) main;
    }

    private <T extends Activity> T open(Intent intent) {
        T screen = launch(intent);
        // The 500 ms let the screen's start-up timers and first replies settle before the test
        // looks.
        advance(500);
        return screen;
    }

    private static Intent nextStarted() {
        // Consumes the intent, so each call returns the next one in start order and fails if none
        // is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Moves the main looper and the Rx clock on together, letting background replies arrive. */
    private void advance(long ms) {
        // Works in 20 ms steps and rounds ms up to whole steps, so advance(30) moves both clocks
        // 40 ms. Each step moves the Rx clock first and then the looper by the same amount, so
        // work a timer posts is run in the same step.
        for (long t = 0; t < ms; t += 20) {
            clock.advanceTimeBy(20, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The short real sleep gives network threads time to answer; advance(1500) sleeps
                // 75 times, about 225 ms in all.
                Thread.sleep(3);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set instead of dropping it, and the loop carries on.
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever the last step posted for the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Only fragments added directly to this activity's manager are searched; the first of the
        // type wins, and null means none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String bannerTitle(RecyclerView banners, int position) {
        // Lays the banner list out 1080 wide and up to 4000 high so its children exist; position
        // is used as a child index.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        banners.layout(0, 0, 1080, banners.getMeasuredHeight());
        return text(banners.getChildAt(position), R.id.tv_title);
    }

    private static Map<String, Object> lastRating() {
        List<Map<String, Object>> ratings = server.ratings();
        // The newest rating is the last one the server recorded.
        assertFalse("no rating reached the server", ratings.isEmpty());
        return ratings.get(ratings.size() - 1);
    }
}
