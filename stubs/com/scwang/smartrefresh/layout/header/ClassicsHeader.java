// Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.x, not served):
// a text line with the refresh state, and the last refresh time when enabled.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * One TextView shows state and time, whereas the library's header is a layout with arrow and
 * progress images beside its texts.
 */
public class ClassicsHeader extends TextView {
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_SECONDARY = "Release to second floor";
    public static String REFRESH_HEADER_UPDATE = "Last update %s";

    private boolean enableLastTime = true;
    private Date lastTime;
    private String state = REFRESH_HEADER_PULLING;

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(REFRESH_HEADER_PULLING);
    }

    public void setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        showState(state);
    }

    /** Called by SmartRefreshLayout: pulling (released false/true), refreshing, finished. */
    public void onRefreshState(boolean refreshing, boolean finished, boolean release) {
        // This callback belongs to the stub; the library drives headers through onStateChanged
        // with RefreshState values.
        if (finished) {
            lastTime = new Date();
        }
        showState(finished ? REFRESH_HEADER_FINISH : refreshing ? REFRESH_HEADER_REFRESHING
                : release ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
    }

    private void showState(String state) {
        this.state = state;
        if (!enableLastTime || lastTime == null) {
            setText(state);
            return;
        }
        String time = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(lastTime);
        String update = REFRESH_HEADER_UPDATE.contains("%s")
                ? REFRESH_HEADER_UPDATE.replace("%s", time) : REFRESH_HEADER_UPDATE + " " + time;
        setText(state + "\n" + update);
    }
}
