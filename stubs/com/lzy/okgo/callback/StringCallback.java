/*
 * Stand-in for OkGo 3.x's com.lzy.okgo.callback.StringCallback: the body is the whole answer text.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    public StringCallback() {
    }
}
