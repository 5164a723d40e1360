/*
 * Records uncaught exceptions to disk. init remembers the report directory and whichever handler
 * was already installed, then installs this singleton as the process-wide default. On a crash it
 * writes one timestamped text report and passes the exception on, so the earlier handler's
 * behaviour still follows the report.
 */
package com.quavidex.soundcloud.main.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler: writes a report (time, app version, device, stack trace) into the
 * crash folder, then hands the exception on to the handler that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private String crashDirPath;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String crashDirPath) {
        this.crashDirPath = crashDirPath;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping itself stops a repeated init from chaining the handler to itself, which would
        // recurse on the first crash.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            Log.e(TAG, "writing the crash report failed", e);
        }
        // With no earlier handler, nothing runs after the report is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        File dir = new File(crashDirPath);
        // If the directory is missing and cannot be created, no report is written and no error is
        // raised.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Milliseconds and hyphens keep the name valid as a file name, and still distinct for two
        // crashes within the same second.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(new Date());
        File file = new File(dir, "crash_" + time + ".txt");
        // try-with-resources closes the file even if printing the stack trace throws.
        try (PrintWriter pw = new PrintWriter(new FileWriter(file))) {
            pw.println("time: " + time);
            pw.println("app: " + AppUtils.getVersion() + " (" + AppUtils.getVersionCode() + ")");
            pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            pw.println("thread: " + thread.getName());
            pw.println();
            ex.printStackTrace(pw);
        }
    }
}
