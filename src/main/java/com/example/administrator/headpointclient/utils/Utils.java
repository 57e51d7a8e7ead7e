package com.example.administrator.headpointclient.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.administrator.headpointclient.listener.OnCommonDialogLeftClick;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.view.CustomDialog;
import com.example.administrator.headpointclient.view.LoadingWaitDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okio.ByteString;

/**
 * 工具类: dialogs, formatting of times, distances and prices, md5, files and windows.
 */
public class Utils {

    /**
     * The wait dialog on screen, kept for dissDiaLog.
     */
    private static LoadingWaitDialog waitDialog;

    /**
     * 两个按钮的提示框: the left button only closes it, the right one closes it and calls onRight.
     */
    public static void showCommonDialog(Context context, String title, String content, String leftText, String rightText, OnCommonDialogRightClick onRight) {
        showCommonDialog(context, title, content, leftText, rightText, onRight, null);
    }

    /**
     * 两个按钮的提示框: each button closes it and calls its own callback.
     */
    public static void showCommonDialog(Context context, String title, String content, String leftText, String rightText, final OnCommonDialogRightClick onRight, final OnCommonDialogLeftClick onLeft) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setCancleBt(leftText);
        dialog.setSureBt(rightText);
        dialog.setOnCancleClickedListener(new CustomDialog.OnCancleClickedListener() {
            @Override
            public void onCancleClicked() {
                dialog.dismiss();
                if (onLeft != null) {
                    onLeft.click();
                }
            }
        });
        dialog.setOnSureClickedListener(new CustomDialog.OnSureClickedListener() {
            @Override
            public void onSureClicked() {
                dialog.dismiss();
                if (onRight != null) {
                    onRight.onClick();
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示等待框; a dialog still showing is closed first.
     */
    public static void showWaitDialog(Context context, String text) {
        dissDiaLog();
        waitDialog = new LoadingWaitDialog(context, text);
        waitDialog.show();
    }

    /**
     * 关闭等待框, whether or not one is showing.
     */
    public static void dissDiaLog() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            waitDialog = null;
        }
    }

    /**
     * md5 of the text's UTF-8 bytes, as lowercase hex.
     */
    public static String md5(String text) {
        return ByteString.encodeUtf8(text).md5().hex();
    }

    /**
     * Unix seconds as 年-月-日 时:分.
     */
    public static String time(String unixSeconds) {
        return formatSeconds(unixSeconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * Unix seconds as 年-月-日.
     */
    public static String forTime(String unixSeconds) {
        return formatSeconds(unixSeconds, "yyyy-MM-dd");
    }

    /**
     * Unix seconds as 时:分, the time of day an order arrives.
     */
    public static String timeForMat(int time) {
        return formatSeconds(String.valueOf(time), "HH:mm");
    }

    private static String formatSeconds(String unixSeconds, String pattern) {
        long seconds = Long.parseLong(unixSeconds.trim());
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * A number of at least two digits: 5 gives "05".
     */
    public static String format(int n) {
        return String.format(Locale.CHINA, "%02d", n);
    }

    /**
     * 距离: below 1000 metres as "500m", from there as "1.2km".
     */
    public static String distanceFormat(int metres) {
        if (metres < 1000) {
            return metres + "m";
        }
        return new DecimalFormat("0.0").format(metres / 1000.0) + "km";
    }

    /**
     * 价格 with two decimals: 12.5 gives "12.50".
     */
    public static String priceFormat(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 删除文件或目录, with everything in it.
     */
    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Sizes the image view to the screen's width and to the height that keeps the picture's
     * proportions; without a picture it takes the screen's size.
     */
    public static void fitImage(Activity activity, ImageView imageView, int screenWidth, int screenHeight) {
        Drawable drawable = imageView.getDrawable();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = screenWidth;
        int height = screenHeight;
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            height = screenWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        }
        params.height = height;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 设置窗口背景透明度: 1.0f is fully opaque.
     */
    public static void backGroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
