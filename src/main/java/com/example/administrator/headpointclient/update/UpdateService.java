/*
 * A started Service that downloads an APK and shows its progress in a notification. onCreate gets
 * the notification manager and the target path, and on Android O and later it creates channel "1".
 * Each start reads the "apkUrl" extra and passes it, together with the path, to UpdateManager. The
 * listener callbacks update one notification. On completion the service posts a DownLoadOKEvent
 * carrying the path through EventBus. The service stops itself on finish, on failure or when it
 * receives a null intent.
 */
package com.example.administrator.headpointclient.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.event.EventClass;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends Service {
    private NotificationManager notificationManager;
    private Notification notification;

    private static boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    private String apkUrl;
    private String filePath;
    private NotificationChannel channel;

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The path is fixed, so each download writes to the same file.
        filePath = Environment.getExternalStorageDirectory() + "/handpoint/handpoint.apk";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelIfNeeded();

        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default value returned by super makes the service sticky, so a restart after the
        // process is killed can arrive with a null intent; that case is reported as a failure and
        // the service stops.
        if (intent == null) {
            notifyUser("此次参数不对", "下载失败!", 0);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        apkUrl = intent.getStringExtra("apkUrl");
        notifyUser("下载开始", "", 0);
        startDownLoad();

        return super.onStartCommand(intent, flags, startId);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startDownLoad() {
        UpdateManager.getInstance().startDownLoads(apkUrl, filePath, new UpdateDownLoadListener() {
            @Override
            public void onStarted() {
                ToastUtils.showShort("开始下载");

            }

            @Override
            public void onProgressChanged(int progress, String url) {
                notifyUser("正在下载", "", progress);
                Log.e("UpdateService", String.valueOf(progress));

            }

            @Override
            public void onFinished(int completeSize, String url) {
                notifyUser("下载完成", "", 100);
                stopSelf();
                // The event carries 100 and the file path, so a subscriber can act on the
                // downloaded APK after the service has asked to stop.
                EventBus.getDefault().post(new EventClass.DownLoadOKEvent(100, filePath));
            }

            @Override
            public void onFailure() {
                notifyUser("下载失败", "", 0);
                stopSelf();

            }
        });
    }




    /**
     * A progress value from 1 to 99 shows a determinate bar; 0 or 100 hides it. The text is the
     * result, then the number, then "%": for example, a finish shows "下载完成100%" with no bar.
     */
    private void notifyUser(String retult, String reason, int progress) {
        // Channel id "1" must match the channel created in createChannelIfNeeded, or the
        // notification won't show on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        //新版本通知
        builder.setSmallIcon(R.drawable.logo)//设置小图
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))//设置大图
                .setContentTitle(getString(R.string.app_name));
        //设置通知栏标题
        if (progress > 0 && progress < 100) {//正在下载通知
            builder.setProgress(100, progress, false);
        } else {
            builder.setProgress(0, 0, false);
        }
        builder.setAutoCancel(true);//设置通知被点击一次是否被自动取消
        builder.setWhen(System.currentTimeMillis());//设置通知创建时间
        builder.setTicker(retult);//设置状态栏
        builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setContentText(retult + String.valueOf(progress) + "%");
        notification = builder.build();
        // Because the id is always 0, each call replaces the same notification rather than
        // stacking new ones.
        notificationManager.notify(0, notification);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannelIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW keeps the frequent progress updates from making a sound.
            channel = new NotificationChannel("1", "手点点", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
    }


}
