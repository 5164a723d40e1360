/*
 * Lets an activity lay its content under a transparent status bar, and reports the height that
 * callers pad by.
 */
package com.quavidex.soundcloud.main.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Translucent status bar helpers for the screens that draw under it.
 */
public class TitleBarUtil {

    /**
     * Returns the status bar height, the top padding a screen drawn under the bar needs.
     */
    public static int getStatusBarHeight(Activity activity) {
        return AppUtils.getStatusBarHeight();
    }

    /**
     * Makes the status bar transparent; isDark asks for dark icons on a light screen.
     */
    public static void setTranslucentTitleBar(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        // The translucent flag would override the colour set below, and setStatusBarColor only
        // takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws content under the bar, which is why the caller needs the height
        // as top padding.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light status bar flag exists only from API 23, so on older devices isDark has no
        // effect.
        if (isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
