/*
 * An OkHttp interceptor that adds authentication fields to POST bodies before the request
 * continues down the chain. A form body is rebuilt with its original pairs plus a "token" field. A
 * multipart body is rebuilt with its original parts plus time_stamp, app_token and sign parts,
 * where sign is an MD5 of the URL, the timestamp and a fixed string. Requests that are not POST,
 * and bodies of any other type, pass through unchanged.
 */
package com.example.administrator.headpointclient.net.interceptor;

import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.utils.Utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParameterInterceptor implements Interceptor {
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.method().equals("POST")) {
            if (request.body() instanceof FormBody) {
                //参数为FORM表单，追加参数
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) request.body();

                // Copy the existing pairs in their original order; addEncoded keeps
                // already-encoded names and values from being encoded a second time.
                for (int i = 0; i < oldFormBody.size(); i++) {
                    bodyBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }
                // Falls back to the original body if fetching the token or building the body
                // throws, so the request still goes out, just without a token.
                FormBody newFormBody = oldFormBody;
                try {
                    newFormBody = bodyBuilder.addEncoded("token", LoginHelper.getToken()).build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request = request.newBuilder().post(newFormBody).build();


            } else if (request.body() instanceof MultipartBody) {
                //参数为MultipartBody 追加参数
                MultipartBody.Builder builder = new MultipartBody.Builder();
                MultipartBody multipartBody = (MultipartBody) request.body();
                // A null token triggers cleanToken before the new body is assembled.
                if (LoginHelper.getToken() == null) {
                    LoginHelper.cleanToken();

                }
                // Every original part is carried over first, so the added fields always follow
                // them.
                for (int i = 0; i < multipartBody.size(); i++) {
                    builder.addPart(multipartBody.part(i));
                }
                try {
                    String time_stamp = String.valueOf(System.currentTimeMillis());
                    String app_token = LoginHelper.getToken();
                    String sign = Utils.md5(request.url().toString() + time_stamp + "SIGN_SALT_PLACEHOLDER");

                    RequestBody timeStampBody = RequestBody.create(MediaType.parse("multipart/form-data"), time_stamp);
                    RequestBody signBody = RequestBody.create(MediaType.parse("multipart/form-data"), sign);
                    RequestBody appTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), app_token);
                    MultipartBody.Part timeStampPart = MultipartBody.Part.create(Headers.of("Content-Disposition", "form-data; name=\"time_stamp\"", "Content-Transfer-Encoding", "binary"), timeStampBody);
                    MultipartBody.Part signPart = MultipartBody.Part.create(Headers.of("Content-Disposition", "form-data; name=\"sign\"", "Content-Transfer-Encoding", "binary"), signBody);
                    MultipartBody.Part appTokenPart = MultipartBody.Part.create(Headers.of("Content-Disposition", "form-data; name=\"app_token\"", "Content-Transfer-Encoding", "binary"), appTokenBody);
                    // Parts are added together only after all three are built, so a failure while
                    // building any of them adds none.
                    builder.addPart(timeStampPart).addPart(appTokenPart).addPart(signPart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new MultipartBody.Builder defaults to multipart/mixed, so FORM is set to send
                // multipart/form-data again; the builder also creates a new boundary.
                builder.setType(MultipartBody.FORM);
                multipartBody = builder.build();
                request = request.newBuilder().post(multipartBody).build();


            }
        }
        // Every request, rebuilt or not, continues down the chain here.
        return chain.proceed(request);
    }




}
