/*
 * Turns an HTTP response body into a JSONObject for callbacks specialised to JSON.
 */
package com.belranor.okhttp.callback;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象类JSONCallback，它不能被实例化
 */
public abstract class JSONCallback extends Callback<JSONObject> {
    /**
     * 将响应体解析为JSONObject，解析失败时返回null
     */
    @Override
    public JSONObject parseNetworkResponse(Response response) throws IOException {
        JSONObject jsonObject = null;
        try {
            // string() reads the whole body into memory and closes it, so the body can be read
            // only once.
            jsonObject = new JSONObject(response.body().string());
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the caller then receives null.
            Log.e("okhttp", e.getMessage());
        }
        return jsonObject;
    }
}
