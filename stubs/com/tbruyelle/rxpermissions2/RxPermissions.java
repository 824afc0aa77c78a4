/*
 * Stand-in for tbruyelle RxPermissions (RxJava 2 line): request() gives an RxJava Observable
 * that, when subscribed, asks the activity for the permissions that are not granted yet
 * (the framework's permission request) and emits once whether the activity's permission check
 * now grants all of them. A request that is still open emits false; the next request sees the
 * user's answer.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (!isGranted(permissions)) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                }
                return isGranted(permissions);
            }
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
