/*
 * Serves as the application object: it publishes itself as a static singleton and, on launch,
 * starts key-value storage, networking, two databases, pull-to-refresh header texts and crash
 * logging. It also carries app-wide state, a killed/normal status and a title bottom value, for
 * other screens to read and set. Two helpers complete it: one rescales display density to a design
 * width, and one relaunches the app from its splash screen.
 */
package com.quavidex.soundcloud;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.activity.SplashActivity;
import com.quavidex.soundcloud.main.utils.CrashHandler;
import com.quavidex.soundcloud.profile.room.DBManager;
import com.quavidex.soundcloud.profile.room.MessageDBManager;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;

import dagger.hilt.android.HiltAndroidApp;

import java.io.File;

@HiltAndroidApp
public class SoundApp extends Hilt_SoundApp {
    private static final String TAG = "SoundApp";
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    /**
     * Starts at APP_STATUS_KILLED (0) and changes only through setAppStatus.
     */
    private int appStatus = APP_STATUS_KILLED;
    private static SoundApp instance;
    private int titleBottom;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance already returns this object to anything the following
        // init calls reach.
        instance = this;
        // MMKV must be initialized before any MMKV instance is opened.
        MMKV.initialize(this);
        HttpReqManager.getInstance().initRetrofit(this);
        DBManager.getInstance().init(this);
        MessageDBManager.getInstance().init(this);
        initRefreshView();
        // Crash logs go to the Download/crash folder under the app's external files directory.
        String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "crash";
        CrashHandler.getInstance().init(getApplicationContext(), path);
    }

    private void initRefreshView() {
        // These are static fields, so every ClassicsHeader in the process uses these texts,
        // resolved from resources in the locale active at startup.
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.pull_down_to_refresh);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.loading);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.release_refresh_immediately);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_to_complete);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_failure);
        ClassicsHeader.REFRESH_HEADER_SECONDARY = getString(R.string.released_info_the_second_floor);
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.last_updated_s);
    }

    public static SoundApp getInstance() {
        return instance;
    }

    /**
     * 以设计宽度(dp)为基准调整屏幕密度
     *
     * @param activity      需要适配的界面
     * @param application   应用
     * @param designWidthDp 基准宽度
     */
    public static void setCustomDensity(Activity activity, final Application application, final int designWidthDp){
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Example: a screen 1080 px wide with a 360 dp design gives density 3.0 and densityDpi 160
        // * 3 = 480. A 375 dp design gives 2.88 and (int) 460.8 = 460.
        final float targetDensity = appDisplayMetrics.widthPixels * 1.0f / designWidthDp;
        final int targetDensityDpi = (int)(DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        // Keeps the user's font scale, and must be read before density is overwritten below. For
        // example, scaledDensity 3.3 over density 3.0 is 1.1, and 1.1 times 2.88 is about 3.17.
        final float targetScaledDensity = appDisplayMetrics.scaledDensity/appDisplayMetrics.density*targetDensity;
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        // The activity's Resources hold their own metrics, so they get the same three values.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
    }


    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    // 杀死app后重启app
    public void reStartApp() {
        Intent intent = new Intent(getApplicationContext(),
                SplashActivity.class);
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK,
        // which only takes effect together with it, removes the existing task so the splash screen
        // becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public int getTitleBottom() {
        return titleBottom;
    }

    public void setTitleBottom(int titleBottom) {
        this.titleBottom = titleBottom;
    }
}
