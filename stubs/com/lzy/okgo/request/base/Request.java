/*
 * Stand-in for OkGo 3.x's com.lzy.okgo.request.base.Request. execute() hands the request on to
 * okhttp 3.14.9 and calls back on the main thread: onSuccess with the answer text for a 2xx answer,
 * onError (with no body) for a failed call or any other answer. A call cancelled by its tag
 * (OkGo.cancelTag) calls back no more.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    private static OkHttpClient client;
    private static Handler delivery;
    private static final List<Call> waiting = new ArrayList<>();

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null) {
            if (isReplace.length == 0 || isReplace[0] || !params.containsKey(key)) {
                params.put(key, new ArrayList<>());
            }
            if (value != null) {
                params.get(key).add(value);
            }
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Cancels the calls made with this tag that have not called back yet. */
    public static void cancelTag(Object tag) {
        synchronized (waiting) {
            for (Call call : waiting) {
                if (tag != null && tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /** The okhttp request this one stands for. */
    protected abstract okhttp3.Request.Builder generateRequest();

    @SuppressWarnings("unchecked")
    public void execute(Callback<T> callback) {
        okhttp3.Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        synchronized (Request.class) {
            if (client == null) {
                // This plain OkHttpClient keeps OkHttp's 10-second default timeouts, while OkGo's
                // own client, set up in init(), uses 60 seconds.
                client = new OkHttpClient();
                delivery = new Handler(Looper.getMainLooper());
            }
        }
        Call waitingCall = client.newCall(builder.build());
        synchronized (waiting) {
            waiting.add(waitingCall);
        }
        waitingCall.enqueue(new okhttp3.Callback() {
            private void deliver(Call call, Runnable answer) {
                delivery.post(() -> {
                    synchronized (waiting) {
                        waiting.remove(call);
                    }
                    if (!call.isCanceled()) {
                        answer.run();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The error response carries only a null body here, while OkGo's error response
                // also carries the exception and the raw response.
                deliver(call, () -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // Any answer outside 2xx goes to onError here, while OkGo sends only 404 and 5xx
                // answers to onError and converts the others and passes them to onSuccess.
                if (response.isSuccessful()) {
                    deliver(call, () -> callback.onSuccess(new Response<>((T) body)));
                } else {
                    deliver(call, () -> callback.onError(new Response<>(null)));
                }
            }
        });
    }
}
