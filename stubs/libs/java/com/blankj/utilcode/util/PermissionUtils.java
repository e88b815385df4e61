// Stand-in for the PermissionUtils of the app's AndroidUtilCode build
// (com.blankj.utilcode.util.PermissionUtils.requestPermissions(Activity, int, String[], listener)).
// Permissions already granted are reported at once. Otherwise a headless support Fragment is added
// to the activity (a FragmentActivity in this app); it asks for the missing permissions and, since
// no activity forwards onRequestPermissionsResult, receives the result itself, tells the listener
// and removes itself.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.requestCode = requestCode;
        fragment.listener = listener;
        // Committed asynchronously: callers may be inside another fragment transaction.
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, null).commitAllowingStateLoss();
    }

    /** Asks once when created and reports the answer to the listener. */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        int requestCode;
        OnPermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system after the activity was: the caller's listener is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // An interrupted request comes back with empty arrays: treat every permission as denied.
            if (permissions.length == 0) {
                denied.addAll(Arrays.asList(this.permissions));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied.toArray(new String[0]));
            }
        }
    }
}
