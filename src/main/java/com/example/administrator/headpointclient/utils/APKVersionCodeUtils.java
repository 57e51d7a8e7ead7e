/*
 * Looks up this app's own PackageInfo and returns its versionCode or versionName. When the package
 * manager cannot find the package, the result falls back to 0 or an empty string.
 */
package com.example.administrator.headpointclient.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, as the manifest gives it.
 */
public class APKVersionCodeUtils {

    /**
     * 获取当前版本号 (versionCode)
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名 (versionName)
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            // The empty-string default stands only when the lookup throws; a manifest with no
            // versionName can still yield null here.
            verName = getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for no extra sections; the version fields are filled in regardless.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
