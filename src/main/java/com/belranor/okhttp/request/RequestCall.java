/*
 * Runs one prepared Request asynchronously on the shared client and parses the result on OkHttp's
 * worker thread. It then posts either onResponse or onError to the main looper, each followed by
 * onAfter.
 */
package com.belranor.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次网络请求：后台线程执行，回调在主线程执行
 */
public class RequestCall {
    private final Request request;
    /**
     * Bound to the main looper at construction, so a RequestCall may be created on any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        // onBefore runs synchronously on the caller's thread before the request is queued.
        callback.onBefore(request);
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it reaches onError just like
                        // a network failure.
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    sendFailResult(call, e, callback);
                } finally {
                    // Closed after parsing whether parsing succeeded or not; the posted runnable
                    // holds only the parsed result.
                    response.close();
                }
            }
        });
    }

    private <T> void sendFailResult(final Call call, final Exception e, final Callback<T> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }
}
