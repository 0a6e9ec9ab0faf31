/*
 * One shared OkHttpClient serves every request, while post() returns a fresh PostFormBuilder on
 * each call, so no two requests share builder state.
 */
package com.belranor.okhttp;

import com.belranor.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口
 */
public class OkHttpUtils {
    private static final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
