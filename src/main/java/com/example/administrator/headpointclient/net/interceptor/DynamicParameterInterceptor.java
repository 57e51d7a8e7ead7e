/*
 * Appends fixed form fields to outgoing form-encoded POST requests as they pass through the OkHttp
 * chain. Every other request passes through untouched.
 */
package com.example.administrator.headpointclient.net.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the entries of the map to every POST form, after the form's own fields.
 */
public class DynamicParameterInterceptor implements Interceptor {

    /**
     * Held by reference, not copied, so later changes to the caller's map reach the next requests.
     */
    private Map<String, String> dynamicParameterMap;

    public DynamicParameterInterceptor(Map<String, String> dynamicParameterMap) {
        this.dynamicParameterMap = dynamicParameterMap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only a POST whose body is a FormBody is changed. Multipart or JSON posts, and GETs, are
        // sent as they are.
        if (request.method().equals("POST") && request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody oldFormBody = (FormBody) request.body();
            for (int i = 0; i < oldFormBody.size(); i++) {
                // addEncoded keeps the names and values exactly as already encoded, so they are
                // not encoded a second time.
                bodyBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
            }
            for (Map.Entry<String, String> entry : dynamicParameterMap.entrySet()) {
                // Map entries are encoded here. A key that is already a form field is sent twice,
                // because nothing removes the form's own entry.
                bodyBuilder.add(entry.getKey(), entry.getValue());
            }
            // newBuilder keeps the URL and headers and only replaces the body with the rebuilt
            // form.
            request = request.newBuilder().post(bodyBuilder.build()).build();
        }
        return chain.proceed(request);
    }
}
