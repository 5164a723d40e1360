// Stand-in for com.tbruyelle.rxpermissions2.RxPermissionsFragment (0.10.x, not served): a headless fragment
// that requests permissions and emits the answer from onRequestPermissionsResult, then removes itself.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final PublishSubject<Boolean> result = PublishSubject.create();
    private String[] pending;

    Observable<Boolean> request(String[] permissions) {
        if (isAdded()) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            pending = permissions;
        }
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pending != null) {
            requestPermissions(pending, REQUEST_CODE);
            pending = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Empty grantResults emit false here; the library emits nothing when no results come back.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        result.onNext(granted);
        result.onComplete();
        // Removing itself after one answer differs from the library, whose fragment stays for
        // later requests.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
