package com.example.administrator.headpointclient.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.example.administrator.headpointclient.listener.PermissionListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity的基类: onCreate runs initVariables, initViews and loadData in that order and sets no
 * content view itself; initViews does that.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * The request code of requestRunPermisssion, answered in onRequestPermissionsResult.
     */
    private static final int REQUEST_RUN_PERMISSION = 0x3f1;

    /**
     * Every activity that is open, in the order it was created.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        initVariables();
        initViews();
        loadData();
    }

    /**
     * 初始化变量: intent extras, registrations
     */
    protected abstract void initVariables();

    /**
     * 初始化控件: the content view and its views
     */
    protected abstract void initViews();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    /**
     * 关闭所有打开的activity. Only the ones open now are finished; a screen started before the
     * call but not yet created stays.
     */
    public static void finishAll() {
        List<Activity> open = new ArrayList<>(activities);
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 申请运行时权限: the listener hears onGranted when all are granted (at once if they already
     * are), else onDenied with the ones refused.
     */
    public void requestRunPermisssion(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), REQUEST_RUN_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RUN_PERMISSION && mPermissionListener != null) {
            List<String> deniedList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[i]);
                }
            }
            if (grantResults.length > 0 && deniedList.isEmpty()) {
                mPermissionListener.onGranted();
            } else {
                if (grantResults.length == 0) {
                    for (String permission : permissions) {
                        deniedList.add(permission);
                    }
                }
                mPermissionListener.onDenied(deniedList);
            }
        }
    }
}
