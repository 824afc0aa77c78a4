package com.example.memoryproject.app;

import com.bumptech.glide.Glide;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app under the tests (Robolectric uses Test + the manifest's application class). After each
 * test, the picture loads still under way finish before Robolectric empties the main looper, so
 * that no answer of theirs runs in the set-up of the next test.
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
    }
}
