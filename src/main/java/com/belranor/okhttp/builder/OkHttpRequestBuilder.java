/*
 * Declares a fluent request builder. Subclasses store the URL, tag, parameters and headers in the
 * protected fields, and each setter returns the builder so calls can be chained. build then turns
 * the collected values into a RequestCall.
 */
package com.belranor.okhttp.builder;

import com.belranor.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {

    protected String url; // 网络请求的url

    protected Object tag; // 请求的Tag

    /**
     * params and headers start null here, so subclasses decide how addParams and addHeader handle
     * a map that was never set.
     */
    protected Map<String, String> params; // 网络请求的参数

    protected Map<String, String> headers; // 网络请求的Header

    /**
     * 设置网络请求的url
     */
    public abstract OkHttpRequestBuilder url(String url);

    /**
     * 设置网络请求的tag
     */
    public abstract OkHttpRequestBuilder tag(Object tag);

    /**
     * 设置网络请求的params
     */
    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    /**
     * 将键值对添加到params中
     */
    public abstract OkHttpRequestBuilder addParams(String key, String val);

    /**
     * 设置请求的header
     */
    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    /**
     * 添加header到headers
     */
    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    /**
     * 构建请求
     */
    public abstract RequestCall build();
}
