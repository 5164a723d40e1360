package com.quavidex.soundcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.activity.SplashActivity;
import com.quavidex.soundcloud.main.fragment.HomeFragment;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM;

import dagger.hilt.internal.GeneratedComponentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: runs the app from the manifest's launcher activity as Android would, follows
 * every activity it starts, and saves a PNG of each screen under target/screens/, with the
 * stand-in server and speaker running.
 * Start command: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends TestApp {
    private static final File SCREENS = new File("target/screens");
    private static final int MAX_SCREENS = 8;

    // The stand-in server (TestApp) and speaker (stubs/standin) behind the app's hosts and Bluetooth.
    @Before
    public void speakerOn() throws IOException {
        attachSpeaker();
    }

    @After
    public void closeApp() {
        closeAll();
    }

    @Test
    public void launcherOpensLogInChoiceWithoutStoredUser() throws IOException {
        new UserUtils().clearUserInfo();

        Activity last = startApp("no-user");

        assertEquals(LoginOrRegisterActivity.class, last.getClass());
    }

    @Test
    public void launcherOpensHomeForStoredUser() throws IOException {
        signUp("start@example.com", "secret1", "Start");

        Activity last = startApp("user");

        assertEquals(MainActivity.class, last.getClass());
        MainActivity main = (MainActivity) last;
        assertTrue(main.mCurFragment instanceof HomeFragment);
        assertTrue(main.mCurFragment.isVisible());
        // MusicStateVM can only be built by the Hilt map of the committed component.
        assertTrue(main instanceof GeneratedComponentManager);
        assertNotNull(new ViewModelProvider(main).get(MusicStateVM.class));
    }

    /**
     * Resolves the launcher through the package manager, starts it, then starts every app activity
     * that the shown one asks for, until none is asked for. Returns the last one shown.
     */
    private Activity startApp(String run) throws IOException {
        SoundApp app = (SoundApp) RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<? extends Activity> current = null;
        while (intent != null) {
            assertTrue("too many screens", screens.size() < MAX_SCREENS);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(activityClass(intent), intent);
            if (current != null) {
                current.pause();
            }
            next.setup();
            if (current != null) {
                current.stop();
                if (current.get().isFinishing()) {
                    current.destroy();
                }
            }
            current = next;
            screens.add(current);
            settle(2000);
            saveScreen(current.get(), run + "-" + screens.size() + "-" + current.get().getClass().getSimpleName());
            intent = nextAppIntent(app);
        }
        return current.get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next started intent that resolves to one of the app's activities; others (system
     * screens such as the permission request or settings) are not the app's and are passed over.
     */
    private static Intent nextAppIntent(SoundApp app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = started.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(started, 0);
                ActivityInfo activity = info == null ? null : info.activityInfo;
                component = activity == null ? null : new ComponentName(activity.packageName, activity.name);
            }
            if (component != null && app.getPackageName().equals(component.getPackageName())) {
                return new Intent(started).setComponent(component);
            }
        }
        return null;
    }

    private static void saveScreen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int w = activity.getResources().getDisplayMetrics().widthPixels;
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
