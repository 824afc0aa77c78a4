package com.example.memoryproject.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app under the tests (Robolectric uses Test + the manifest's application class). After each
 * test, the picture loads still under way finish and their answers run in that test, not in the
 * set-up of the next one.
 */
public class TestMyApp extends MyApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
