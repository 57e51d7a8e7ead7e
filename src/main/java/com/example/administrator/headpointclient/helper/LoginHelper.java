/*
 * Keeps the login session and user profile in the SharedPreferences store named "dongzhan" through
 * SPUtils, with one static getter or setter per key. savaUser writes the whole profile including
 * the token, and the login checks only test whether that token is non-empty. Saving a user
 * therefore logs in, and logout or cleanToken logs out.
 */
package com.example.administrator.headpointclient.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.headpointclient.bean.UserBean;

public class LoginHelper {

    /**
     * 是否处于登录状态
     */
    public static boolean isLogin() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        String app_token = sp.getString("token");
        // Both a null and an empty token count as logged out.
        return !TextUtils.isEmpty(app_token);
    }


    /**
     * 是否能自动登录
     */
    public static boolean isCanAutoLogin() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        String app_token = sp.getString("token");
        // Same test as isLogin: any stored non-empty token allows auto login.
        return !TextUtils.isEmpty(app_token);
    }

    /**
     * 注销登录状态
     */
    public static void logout() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        // Removes the token key entirely, while cleanToken stores an empty value instead; isLogin
        // returns false after either.
        sp.remove("token");
    }


    public static String getToken() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        return sp.getString("token");
    }

    public static String getHead() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        // getHead and getName read keys that savaUser fills; saveHead can later replace the head
        // value on its own.
        return sp.getString("head");
    }

    public static void saveHead(String head) {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        sp.put("head", head);
    }

    public static String getName() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        return sp.getString("nickname");
    }

    public static void cleanToken() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        sp.put("token", "");
    }

    public static void saveToken(String token) {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        sp.put("token", token);
    }


    //判断app是否第一次登陆
    public static boolean isFirstLogin() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        // The key holds true once setNoFirstLogin has run, so a fresh install, where getBoolean
        // defaults to false, reads as the first login.
        return !sp.getBoolean("isFirstLogin");
    }

    //存储app非第一次登陆状态
    public static void setNoFirstLogin() {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        // After this call isFirstLogin returns false for good, since nothing here resets the key.
        sp.put("isFirstLogin", true);
    }

    public static void savaUser(UserBean userBean) {
        SPUtils sp = SPUtils.getInstance("dongzhan");
        // Overwrites each stored profile key with this user's values, so afterwards isLogin
        // depends on userBean's token.
        sp.put("id", userBean.getId());
        sp.put("token", userBean.getToken());
        sp.put("status", userBean.getStatus());
        sp.put("nickname", userBean.getNickname());
        sp.put("head", userBean.getHead());
        sp.put("delivery_buy_pic", userBean.getDelivery_buy_pic());
        sp.put("delivery_take_pic", userBean.getDelivery_take_pic());
        sp.put("delivery_send_pic", userBean.getDelivery_send_pic());
    }



    public static String getBuyPic(){
        SPUtils sp = SPUtils.getInstance("dongzhan");
        return sp.getString("delivery_buy_pic");
    }

    public static String getTakePic(){
        SPUtils sp = SPUtils.getInstance("dongzhan");
        return sp.getString("delivery_take_pic");
    }

    public static String getSendPic(){
        SPUtils sp = SPUtils.getInstance("dongzhan");
        return sp.getString("delivery_send_pic");
    }

    public static int getUid(){
        SPUtils sp = SPUtils.getInstance("dongzhan");
        // Returns 0 when no id has been saved.
        return sp.getInt("id",0);
    }

    public static boolean isWechatLogin(){
        SPUtils sp = SPUtils.getInstance("dongzhan");
        // Reads false when the key has never been written.
        return sp.getBoolean("isWechatLogin",false);
    }

    public static void saveChannelId(String channelId){
        SPUtils sp = SPUtils.getInstance("dongzhan");
        sp.put("channelId", channelId);
    }

    public static String getChannelId(){
        SPUtils sp = SPUtils.getInstance("dongzhan");
        // Returns an empty string when no channel id is saved.
        return sp.getString("channelId","");
    }

}
