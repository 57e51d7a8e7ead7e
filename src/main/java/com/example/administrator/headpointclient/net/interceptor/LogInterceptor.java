/*
 * Writes each HTTP exchange to the Android debug log under one tag: method, URL and body before
 * sending, then status, URL, elapsed time, content type and body of the answer.
 */
package com.example.administrator.headpointclient.net.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its answer. The request body is copied into a buffer and the answer is
 * read through peekBody, so the converter still gets the whole body.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "request: " + request.method() + " " + request.url() + " " + bodyToString(request.body()));
        // The time covers chain.proceed, so it includes the network call and any interceptors
        // after this one.
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long duration = System.currentTimeMillis() - startTime;
        // Long.MAX_VALUE puts no limit on the peek, so the whole answer body is buffered in memory
        // for the log.
        ResponseBody peekBody = response.peekBody(Long.MAX_VALUE);
        MediaType mediaType = peekBody.contentType();
        Log.d(TAG, "response: " + response.code() + " " + request.url() + " (" + duration + "ms) "
                + (mediaType == null ? "" : mediaType + " ") + peekBody.string());
        return response;
    }

    /**
     * Gives "" for a bodiless request such as a GET. For multipart it gives only the size, which
     * may be -1 if unknown; otherwise it gives the body as UTF-8 text.
     */
    private String bodyToString(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        MediaType mediaType = body.contentType();
        if (mediaType != null && "multipart".equals(mediaType.type())) {
            return "(multipart, " + body.contentLength() + " bytes)";
        }
        // The body is written into a separate buffer to read it for the log.
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
