/*
 * Result callback for a permission request, with an all-granted branch and a branch carrying the
 * denied names.
 */
package com.example.administrator.headpointclient.listener;

import java.util.List;

public interface PermissionListener {

    void onGranted();//表示所以申请的权限都已经同意了

    void onDenied(List<String> deniedPermission);//表示有被拒绝权限
}
