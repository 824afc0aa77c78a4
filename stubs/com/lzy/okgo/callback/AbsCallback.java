/*
 * Stand-in for OkGo 3.x's com.lzy.okgo.callback.AbsCallback.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onError(Response<T> response) {
    }
}
