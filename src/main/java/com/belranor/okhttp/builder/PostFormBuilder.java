/*
 * Collects url, tag, form params and headers fluently, then build() turns them into a form-encoded
 * POST wrapped in a RequestCall ready to execute.
 */
package com.belranor.okhttp.builder;

import com.belranor.okhttp.request.RequestCall;
import com.belranor.okhttp.utils.Exceptions;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * 表单形式的 POST 请求
 */
public class PostFormBuilder extends OkHttpRequestBuilder {

    @Override
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // Replaces the whole map, so later addParams calls write into the map passed here.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (params == null) {
            // Created lazily as a LinkedHashMap, so fields go out in the order they were added. A
            // repeated key keeps its first position but takes the last value.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        // With no params the body is an empty form, still sent as a POST.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).tag(tag).post(body.build());
        if (headers != null) {
            // Headers.of replaces every header on the builder with exactly this map.
            request.headers(Headers.of(headers));
        }
        return new RequestCall(request.build());
    }
}
