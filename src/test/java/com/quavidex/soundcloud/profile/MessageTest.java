/*
 * Robolectric tests of the message center, reached from the Home screen's badge. Each test signs
 * up a user, then adds to or clears that user's list from server.messagesOf before starting Home
 * and clicking the badge. It then checks the rows, the date wording, the detail screen, paging and
 * refresh, and how the badge icon changes. The helpers build extra messages, send a pull-down
 * gesture, check one list row and turn a server UTC time into the HH:mm the device shows. The
 * @After step also restores the JVM's default time zone, which pullRefreshLoadMoreAndDates changes
 * for the whole process.
 */
package com.quavidex.soundcloud.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.profile.activity.MessageCenterActivity;
import com.quavidex.soundcloud.profile.activity.MessageContentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Message center, message detail and the Home badge against the stand-in server's messages. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageTest extends TestApp {
    @After
    public void close() {
        closeAll();
        new UserUtils().clearUserInfo();
        // Passing null restores the zone the JVM started with; without it the Tokyo zone would
        // leak into later tests and shift what hhmm returns.
        TimeZone.setDefault(null);
    }

    @Test
    public void centerListsMessagesOpeningMarksReadAndBadgeGoes() throws Exception {
        String email = signUp("Ann");
        ActivityController<MainActivity> main = startHome();
        ImageView badge = main.get().findViewById(R.id.iv_message);
        // The lambda gives null while the badge still shows another drawable and true once it was
        // created from news_new_ic, so waiting ends only when unread messages are shown.
        await(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.mipmap.news_new_ic ? true : null);

        badge.performClick();
        ActivityController<MessageCenterActivity> center = open(main, MessageCenterActivity.class);
        RecyclerView list = center.get().findViewById(R.id.rv_message);
        // A new account starts with exactly three messages on the server, so three laid-out rows
        // means the first load is complete.
        await(() -> list.getChildCount() == 3 ? true : null);
        // All three rows are expected to show the same time, taken from message 0's createTime and
        // shown as HH:mm because it falls on today.
        String time = hhmm((String) server.messagesOf(email).get(0).get("createTime"));
        // Newest first; the seeded "Account created" has no content and counts as read.
        assertRow(list, 0, "Account created", "", time, false);
        assertRow(list, 1, "Speaker tips", "Keep the speaker's firmware up to date from Settings > Firmware update.", time, true);
        assertRow(list, 2, "Welcome, Ann", "Your account " + email + " is ready.", time, true);
        assertEquals(View.GONE, center.get().findViewById(R.id.tv_empty_tip).getVisibility());

        // Only rows 1 and 2 are opened, since row 0 already counts as read and opening it would
        // prove nothing.
        for (int row = 1; row <= 2; row++) {
            String title = ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
            list.getChildAt(row).performClick();
            ActivityController<MessageContentActivity> content = open(center, MessageContentActivity.class);
            // The detail screen's tv_content is expected to hold the row's title, read from the
            // row before clicking it.
            assertEquals(title, text(content.get(), R.id.tv_content));
            assertEquals(time, text(content.get(), R.id.tv_date));
            back(content, center);
            // The loop variable is not effectively final, so it is copied before the lambda
            // captures it.
            final int r = row;
            // Back in the list, the opened row's red dot must turn INVISIBLE, which marks it as
            // read.
            await(() -> list.getChildAt(r).findViewById(R.id.iv_red).getVisibility() == View.INVISIBLE ? true : null);
        }

        back(center, main);
        // With every message read, the badge falls back to the plain news_ic icon.
        await(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.mipmap.news_ic ? true : null);
    }

    @Test
    public void pullRefreshLoadMoreAndDates() throws Exception {
        String email = signUp("Bo");
        List<Map<String, Object>> messages = server.messagesOf(email);
        // Nine old messages plus "yesterday" and the three seeded ones make 13 in all: a first
        // page of 10 and a second page of 3.
        for (int day = 1; day <= 9; day++) {
            messages.add(message("old" + day, "2020-03-0" + day + " 12:00:00"));
        }
        // Yesterday 00:30 in Tokyo falls on the day before in the server's UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        // Calendar.getInstance picks up the Tokyo default just set, so the day and hour below are
        // Tokyo local time.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 30);
        // Formatted in UTC, the same way the server's createTime strings are written.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        messages.add(message("yesterday", utc.format(yesterday.getTime())));
        ActivityController<MainActivity> main = startHome();
        main.get().findViewById(R.id.iv_message).performClick();
        ActivityController<MessageCenterActivity> center = open(main, MessageCenterActivity.class);
        RecyclerView list = center.get().findViewById(R.id.rv_message);
        await(() -> list.getAdapter().getItemCount() == 10 ? true : null);
        // Row 1 is neither today nor yesterday, so it shows the full date instead of a time or a
        // word.
        assertEquals("Yesterday", text(list.getChildAt(0), R.id.tv_date));
        assertEquals("2020-03-09", text(list.getChildAt(1), R.id.tv_date));

        // Scrolled to its end, the list loads page 2 after page 1.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 13 ? true : null);
        // The row at position 12 has no view holder until it is scrolled into view and layout runs
        // on the main looper, so the lookup below would return null without these two steps.
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Welcome, Bo", text(list.findViewHolderForAdapterPosition(12).itemView, R.id.tv_title));

        // A pull down at the top reloads page 1 only.
        messages.add(message("newest", utc.format(new java.util.Date())));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(center.get().findViewById(R.id.refresh));
        // The count drops back to 10 because a refresh replaces the list with page 1 instead of
        // adding to it.
        await(() -> list.getAdapter().getItemCount() == 10 ? true : null);
        assertEquals("newest", text(list.getChildAt(0), R.id.tv_title));

        // The new message pushed "yesterday" down to row 1.
        list.getChildAt(1).performClick();
        ActivityController<MessageContentActivity> content = open(center, MessageContentActivity.class);
        assertEquals("yesterday", text(content.get(), R.id.tv_content));
        assertEquals("Yesterday", text(content.get(), R.id.tv_date));
    }

    @Test
    public void contentStartedWithoutAMessageShowsItsTitle() {
        // The activity is launched directly with no extras, without going through Home, so the app
        // status is set by hand first.
        SoundApp.getInstance().setAppStatus(SoundApp.APP_STATUS_NORMAL);
        MessageContentActivity content = launch(new Intent(RuntimeEnvironment.getApplication(), MessageContentActivity.class));
        assertEquals(content.getString(R.string.message), text(content, R.id.tv_title));
    }

    @Test
    public void emptyTipAndErrorToasts() throws Exception {
        String email = signUp("Cy");
        // With the user's list emptied, the center must show the empty tip text in place of rows.
        server.messagesOf(email).clear();
        ActivityController<MainActivity> main = startHome();
        main.get().findViewById(R.id.iv_message).performClick();
        ActivityController<MessageCenterActivity> center = open(main, MessageCenterActivity.class);
        View tip = center.get().findViewById(R.id.tv_empty_tip);
        await(() -> tip.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(center.get().getString(R.string.no_system_news), ((TextView) tip).getText().toString());

        // A log-in elsewhere makes the app's token stale: the server's reply is shown and the landing opens.
        HttpReqManager.getInstance().login(email, "secret1").blockingFirst();
        pullDown(center.get().findViewById(R.id.refresh));
        // The toast carries the server's reply text as it is.
        assertEquals("token invalid", await(() -> toastText(center.get())));
        assertEquals(LoginOrRegisterActivity.class.getName(),
                await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent().getClassName());

        // With the server down the next request fails. The finally block restarts it so later
        // tests still have a server, even if an assertion fails.
        server.stop();
        try {
            // Waiting until the token toast is gone makes sure the toast read next comes from the
            // new request.
            await(() -> toastText(center.get()) == null ? true : null);
            pullDown(center.get().findViewById(R.id.refresh));
            assertEquals(center.get().getString(R.string.network_error), await(() -> toastText(center.get())));
        } finally {
            startServer();
        }
    }

    /**
     * Builds one server-side message. The id gets System.nanoTime appended so two messages with
     * the same title keep different ids. The content is "about " plus the title, which the detail
     * screen test relies on.
     */
    private static Map<String, Object> message(String title, String createTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", title + System.nanoTime());
        m.put("title", title);
        m.put("content", "about " + title);
        m.put("createTime", createTime);
        return m;
    }

    /** A finger pulling the refresh layout down from the top of the list. */
    private static void pullDown(View refresh) {
        // All four events share one down time t and are spaced 50 ms apart, so they form a single
        // gesture.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // 200dp is turned into pixels so the pull covers the same distance at any density. At
        // density 1 the finger moves from y 10 to 110, then to 210.
        float pull = 200 * refresh.getResources().getDisplayMetrics().density;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 10 + pull / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 10 + pull, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 10 + pull, 0));
    }

    private static void assertRow(RecyclerView list, int row, String title, String content, String date, boolean unread) {
        View v = list.getChildAt(row);
        assertEquals(title, text(v, R.id.tv_title));
        assertEquals(content, text(v, R.id.tv_content));
        assertEquals(date, text(v, R.id.tv_date));
        // Unread rows show the red dot; read rows hide it as INVISIBLE rather than GONE, and the
        // check needs that exact value.
        assertEquals(unread ? View.VISIBLE : View.INVISIBLE, v.findViewById(R.id.iv_red).getVisibility());
    }

    /** The server's UTC time as the device shows a time of today. */
    private static String hhmm(String utcTime) throws Exception {
        // The string is parsed as UTC and then formatted in the default zone, so "12:00:00" UTC
        // becomes "21:00" while Tokyo is the default.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat("HH:mm").format(utc.parse(utcTime));
    }
}
