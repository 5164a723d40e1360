// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (0.10.x, not served): asks for runtime permissions
// through a headless fragment of the activity and emits whether all of them are granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted, asking the user for the missing ones first. */
    public Observable<Boolean> request(final String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return Observable.just(true);
        }
        // A new fragment asks at once on every call; the library waits for subscription and reuses
        // one fragment found by its tag.
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, RxPermissionsFragment.TAG).commitNow();
        return fragment.request(permissions);
    }
}
