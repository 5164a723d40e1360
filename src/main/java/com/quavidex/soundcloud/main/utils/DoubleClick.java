/*
 * Filters rapid repeat taps so that the subclass's handler runs once per burst.
 */
package com.quavidex.soundcloud.main.utils;

import android.view.View;

/**
 * Click guard: a click that follows the previous accepted one within 400 ms is dropped.
 */
public class DoubleClick {

    private static final long MIN_CLICK_DELAY_TIME = 400;

    public abstract static class onNoDoubleClickListener implements View.OnClickListener {
        private long lastClickTime;

        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click passes, and a dropped click does not
            // move the window. For example, clicks at 1000, 1300 and 1401 ms call onNoDoubleClick
            // at 1000 and 1401 only.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(view);
            }
        }

        protected abstract void onNoDoubleClick(View view);
    }
}
