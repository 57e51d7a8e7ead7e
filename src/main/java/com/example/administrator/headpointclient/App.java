package com.example.administrator.headpointclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * The application: holds the process-wide context, the WeChat api and the one-time set-up of the
 * libraries.
 */
public class App extends Application {

    /**
     * The WeChat app id, the same placeholder wxapi/WXEntryActivity sends to the OAuth server.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static App instance;

    public static Context applicationContext;

    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        com.blankj.utilcode.util.Utils.init(this);
        registerToWX();
        initImagePicker();
        SDKInitializer.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 注册到微信
     */
    private void registerToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);
    }

    /**
     * The picker shows its thumbnails through Glide.
     */
    private void initImagePicker() {
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }

    /**
     * 七牛上传: every call builds a manager for the upload host of the settings, over plain http.
     */
    public static UploadManager initQiniu() {
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{applicationContext.getString(R.string.qiniu_upload_host)}))
                .useHttps(false)
                .build();
        return new UploadManager(config);
    }

    private static class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity)
                    .load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.patientia)
                    .error(R.color.patientia)
                    .into(imageView);
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity)
                    .load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

        @Override
        public void clearMemoryCache() {
            Glide.get(applicationContext).clearMemory();
        }
    }
}
