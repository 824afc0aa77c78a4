/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), which the registry does not serve: only the members the
 * app calls. Every request is handed on to okhttp 3.14.9 (see request.base.Request); callbacks run
 * on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /** The requests made with this tag that have not called back yet are cancelled and call back no more. */
    public void cancelTag(Object tag) {
        Request.cancelTag(tag);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
