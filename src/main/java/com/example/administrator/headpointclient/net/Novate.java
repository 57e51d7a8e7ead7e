/*
 * Assembles a Retrofit instance on top of OkHttp: NetworkApiBuilder collects the base URL,
 * converter, dynamic parameter map and common-parameter flag, fills defaults in build, and
 * getRetrofit applies them. The Retrofit and OkHttp builders are static and recreated only by the
 * NetworkApiBuilder constructor, so every Novate uses whichever pair the latest builder created.
 * Calls go builder constructor, setters, build, then getRetrofit; calling getRetrofit again on the
 * same builders appends the interceptors and factories a second time.
 */
package com.example.administrator.headpointclient.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.net.interceptor.DynamicParameterInterceptor;
import com.example.administrator.headpointclient.net.interceptor.LogInterceptor;
import com.example.administrator.headpointclient.net.interceptor.ParameterInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * novate框架采用构造器链式调用
 */
public class Novate {
    private final CallAdapter.Factory callFactory;
    private final String baseUrl;
    private final Converter.Factory converterFactory;
    private final Map<String, String> dynamicParameterMap;
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder okhttpBuilder;
    private boolean isAddParameter;

    /**
     * Package-private; reached through NetworkApiBuilder.build, which fills defaults for every
     * field except dynamicsParameter, which may stay null.
     */
    Novate(String baseUrl, CallAdapter.Factory callFactory, Map<String, String> dynamicsParameter, Converter.Factory convertFactory, boolean isAddParameter) {
        this.baseUrl = baseUrl;
        this.callFactory = callFactory;
        this.dynamicParameterMap = dynamicsParameter;
        this.converterFactory = convertFactory;
        this.isAddParameter = isAddParameter;
    }


    /**
     * 获取retrofit对象
     * @return
     */
    public Retrofit getRetrofit() {

        retrofitBuilder.baseUrl(baseUrl);


        // Interceptors run in the order added: ParameterInterceptor, then
        // DynamicParameterInterceptor, then LogInterceptor last.
        if (isAddParameter)
            okhttpBuilder.addInterceptor(new ParameterInterceptor());
        // A null map means no dynamic-parameter interceptor is added.
        if (dynamicParameterMap != null) {
            okhttpBuilder.addInterceptor(new DynamicParameterInterceptor(dynamicParameterMap));
        }

        // All three timeouts are 120 seconds, replacing OkHttp's 10-second defaults.
        okhttpBuilder.connectTimeout(120, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(120, TimeUnit.SECONDS);
        okhttpBuilder.writeTimeout(120, TimeUnit.SECONDS);

        //对返回结果 添加数据监测
        okhttpBuilder.addInterceptor(new LogInterceptor());

        retrofitBuilder.addConverterFactory(converterFactory);
        // The OkHttp client is built here, so interceptors added to okhttpBuilder later do not
        // reach this Retrofit.
        retrofitBuilder.addCallAdapterFactory(callFactory).client(okhttpBuilder.build());

        return retrofitBuilder.build();
    }

    public static class NetworkApiBuilder {
        private String baseUrl = null;
        private CallAdapter.Factory callFactory = null;
        /**
         * Raw HashMap handed to Novate as Map<String, String> without a type check, so its keys
         * and values must be Strings.
         */
        private HashMap addDynamicParameterMap = null;
        /**
         * Common parameters are added unless addParameter(false) is called.
         */
        private boolean isAddParameter = true;
        private Converter.Factory convertFactory = null;
        private Context context = null;


        public NetworkApiBuilder(Context context) {

            // Replaces the shared static builders, discarding interceptors and factories added by
            // earlier configurations.
            okhttpBuilder = new OkHttpClient.Builder();
            retrofitBuilder = new Retrofit.Builder();
            if (context instanceof Activity) {
                this.context = ((Activity) context).getApplicationContext();
            } else {
                this.context = context;
            }

        }


        /**
         * 添加base_url
         *
         * @param url
         * @return
         */
        public NetworkApiBuilder addBaseUrl(String url) {
            this.baseUrl = url;
            return this;
        }

        /**
         * 添加数据转换器，默认使用Gson转换。
         *
         * @param converter
         * @return
         */
        public NetworkApiBuilder addConvertFactory(Converter.Factory converter) {
            this.convertFactory = converter;
            return this;
        }

        /**
         * 添加公共的请求参数
         */
        public NetworkApiBuilder addParameter(boolean addParameter) {
            this.isAddParameter = addParameter;
            return this;
        }

        /**
         * 添加动态参数
         */
        public NetworkApiBuilder addDynamicParameter(HashMap dynamicsParameterMap) {
            this.addDynamicParameterMap = dynamicsParameterMap;
            return this;
        }

        /**
         * 创建Novate 对象
         *
         * @return
         */
        public Novate build() {
            //未设置的项使用默认配置
            if (TextUtils.isEmpty(baseUrl))
                baseUrl = App.getInstance().getString(R.string.api_base_url);
            // There is no setter for callFactory, so it is always RxJavaCallAdapterFactory; the
            // base URL falls back to R.string.api_base_url when null or empty.
            if (callFactory == null) {
                callFactory = RxJavaCallAdapterFactory.create();
            }
            if (convertFactory == null)
                convertFactory = GsonConverterFactory.create();
            // The dynamic map may be null here, which getRetrofit treats as having no dynamic
            // parameters.
            return new Novate(baseUrl, callFactory, addDynamicParameterMap, convertFactory, isAddParameter);
        }


    }
}
