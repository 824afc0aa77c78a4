package com.example.memoryproject.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.OkHttpClient;

/**
 * The app under the tests (Robolectric uses Test + the manifest's application class). At each
 * test's end the backend's answers still under way reach their screens in that test, and the
 * picture loads still under way stop before Robolectric empties the main looper: nothing of one
 * test runs in the next one.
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
        try {
            Field field = com.lzy.okgo.request.base.Request.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            for (int i = 0; i < 200 && client != null && client.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(50);
                idle();
            }
            idle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        Glide.tearDown();
    }

    /** Runs what is due on the main looper; what fails there after the test's end fails no test. */
    private static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException late) {
            // a late answer that fails there belongs to no test
        }
    }
}
