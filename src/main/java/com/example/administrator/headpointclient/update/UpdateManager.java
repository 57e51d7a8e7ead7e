/*
 * Fetches an apk over HTTP on OkHttp's background thread and streams it into a file, reporting
 * each step to a listener. The singleton holds one OkHttpClient and one Handler on the main
 * looper, and every callback after onStarted goes through that Handler. onStarted itself, and the
 * failure for an address that cannot be parsed, run on the caller's thread. A failed call, a
 * non-2xx response or a read or write error posts onFailure and skips onFinished.
 */
package com.example.administrator.headpointclient.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new apk with OkHttp. The listener hears every step on the main thread: started,
 * progress 0-100 each time the percentage grows, finished or failure.
 */
public class UpdateManager {

    private static UpdateManager manager;

    private OkHttpClient okHttpClient;
    private Handler mainHandler;

    private UpdateManager() {
        okHttpClient = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance; the Handler
     * is tied to the main looper, so the first call may come from any thread.
     */
    public static synchronized UpdateManager getInstance() {
        if (manager == null) {
            manager = new UpdateManager();
        }
        return manager;
    }

    /**
     * 下载apk
     *
     * @param apkUrl   the apk's address
     * @param filePath where the apk is written; its directory is made when missing
     * @param listener 下载回调
     */
    public void startDownLoads(final String apkUrl, final String filePath, final UpdateDownLoadListener listener) {
        final Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for an address that is not a
            // valid HTTP URL. The catch turns that into onFailure, which the listener hears before
            // any onStarted.
            request = new Request.Builder().url(apkUrl).get().build();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure();
            return;
        }
        // Runs on the caller's thread before the request is queued, so it always comes before any
        // progress or failure.
        listener.onStarted();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postFailure(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed at once so its connection is released; nothing is
                // written to the file.
                if (!response.isSuccessful()) {
                    response.close();
                    postFailure(listener);
                    return;
                }
                ResponseBody body = response.body();
                File file = new File(filePath);
                // getParentFile is null for a bare file name. If mkdirs fails, the
                // FileOutputStream below throws and the catch reports the failure.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                // contentLength is -1 when the server sends no length; the total > 0 check then
                // skips all progress, and only onFinished is heard.
                long total = body.contentLength();
                int completeSize = 0;
                int lastProgress = 0;
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = body.byteStream();
                    os = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                        completeSize += length;
                        if (total > 0) {
                            // The 100L makes the product a long so it cannot overflow int, e.g.
                            // 3,000,000 of 10,000,000 bytes gives 30. Only a rise is posted, so
                            // there are at most 100 posts; 8192 of 1,000,000 bytes gives 0 and
                            // posts nothing.
                            final int progress = (int) (completeSize * 100L / total);
                            if (progress > lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgressChanged(progress, apkUrl);
                                    }
                                });
                            }
                        }
                    }
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    postFailure(listener);
                    return;
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                    // The response is closed in finally, whether the copy finished or failed.
                    response.close();
                }
                // The byte count is copied into a final local so the Runnable can read it.
                final int size = completeSize;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished(size, apkUrl);
                    }
                });
            }
        });
    }

    /**
     * Lets the OkHttp callback thread hand onFailure to the main thread.
     */
    private void postFailure(final UpdateDownLoadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }
}
