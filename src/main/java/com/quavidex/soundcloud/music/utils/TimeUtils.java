/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss once the whole seconds exceed 3600, and
 * returns 00:00 for zero or negative input.
 */
package com.quavidex.soundcloud.music.utils;

public class TimeUtils {
    public static String formatTime(long time) {
        if (time <= 0)
            return "00:00";

        // Integer division drops the milliseconds first, so 3600000 to 3600999 ms stay in the
        // minutes branch and print as 60:00.
        if (time / 1000 > 3600) {
            String hh = time / (1000 * 3600) + "";
            String mm = (time % (1000 * 3600)) / (1000 * 60) + "";
            // Millisecond remainder within the minute. For example, 3725500 ms gives hh 1, mm 2
            // and ss 5500, which pads to 05500 and prints 01:02:05.
            String ss = (time % (1000 * 3600)) % (1000 * 60) + "";
            if (hh.length() < 2)
                hh = "0" + hh;

            if (mm.length() < 2)
                mm = "0" + mm;

            // pad the millisecond remainder to five digits so the first two are the seconds
            if (ss.length() == 4) {
                ss = "0" + ss;
            } else if (ss.length() == 3) {
                ss = "00" + ss;
            } else if (ss.length() == 2) {
                ss = "000" + ss;
            } else if (ss.length() == 1) {
                ss = "0000" + ss;
            }
            return hh + ":" + mm + ":" + ss.trim().substring(0, 2);
        } else {
            // For example, 65000 ms gives mm 1 and ss 5000, padded to 05000, so the result is
            // 01:05.
            String mm = (time / (1000 * 60)) + "";
            String ss = (time % (1000 * 60)) + "";
            if (mm.length() < 2)
                mm = "0" + mm;

            // pad the millisecond remainder to five digits so the first two are the seconds
            if (ss.length() == 4) {
                ss = "0" + ss;
            } else if (ss.length() == 3) {
                ss = "00" + ss;
            } else if (ss.length() == 2) {
                ss = "000" + ss;
            } else if (ss.length() == 1) {
                ss = "0000" + ss;
            }
            return mm + ":" + ss.trim().substring(0, 2);

        }
    }
}
