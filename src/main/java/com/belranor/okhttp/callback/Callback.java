/*
 * T is whatever parseNetworkResponse produces off the main thread and onResponse then receives on
 * it.
 */
package com.belranor.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求回调：onBefore、parseNetworkResponse（后台线程）、onResponse 或 onError、onAfter
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /**
     * Must read everything it needs before returning, since RequestCall closes the response right
     * after. Throwing sends the exception to onError.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
