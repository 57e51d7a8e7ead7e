package com.example.administrator.headpointclient.net.api;

import com.example.administrator.headpointclient.bean.UserBean;
import com.example.administrator.headpointclient.net.ResponseEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {
    /**
     * 手机登录
     *
     * @param mobile     手机号
     * @param password   密码
     * @param lng        经度
     * @param lat        纬度
     * @param channel_id 百度推送 channel_id
     */
    @FormUrlEncoded
    @POST("user/user/login")
    Observable<ResponseEntity<UserBean>> login(@Field("mobile") String mobile, @Field("password") String
            password, @Field("lng") String lng, @Field("lat") String lat, @Field("channel_id") String
                                                       channel_id, @Field("type") int type);

    /**
     * 手机号注册/验证码登录 ，获取验证码
     *
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("user/user/login_verify")
    Observable<ResponseEntity<Object>> login_verify(@Field("mobile") String mobile);

    /**
     * 微信登录
     *
     * @param union_id   微信  union_id
     * @param nickname   微信 昵称
     * @param lng        经度
     * @param lat        纬度
     * @param channel_id 百度推送 channel_id
     * @param type       设备类型 ：2 ios , 1 android  必填
     */
    @FormUrlEncoded
    @POST("user/user/wechat_login")
    Observable<ResponseEntity<UserBean>> wechat_login(@Field("union_id") String union_id, @Field("nickname")
            String nickname, @Field("lng") String lng, @Field("lat") String lat, @Field("channel_id") String
                                                              channel_id, @Field("type") int type);


    /**
     * 手机号绑定
     *
     * @param params uid  :用户id
     *               mobile:绑定手机号
     *               verify: 绑定手机验证码
     *               lng: 经度
     *               lat：纬度 必填
     *               channel_id: 百度推送 channel_id
     *               type : 设备类型 ：2 ios , 1 android  必填
     */
    @FormUrlEncoded
    @POST("user/user/mobile_bind")
    Observable<ResponseEntity<UserBean>> mobile_bind(@FieldMap Map<String, String> params);


    /**
     * 修改密码，获取验证码
     *
     * @param mobile   手机号
     */
    @FormUrlEncoded
    @POST("user/user/password_verify")
    Observable<ResponseEntity<Object>> password_verify(@Field("mobile") String mobile);

    /**
     * 微信登录  ，手机绑定获取验证码
     *
     * @param mobile   手机号
     * @param union_id 微信  union_id
     */
    @FormUrlEncoded
    @POST("user/user/mobile_bind_verify")
    Observable<ResponseEntity<Object>> mobile_bind_verify(@Field("mobile") String mobile, @Field("union_id") String union_id);


    /**
     * 手机号验证码登录
     *
     * @param mobile     绑定手机号
     * @param verify     绑定手机验证码
     * @param lng        经度
     * @param lat        纬度 必填
     * @param channel_id 百度推送 channel_id
     * @param type       设备类型 ：2 ios , 1 android  必填
     */
    @FormUrlEncoded
    @POST("user/user/verify_login")
    Observable<ResponseEntity<UserBean>> verify_login(@Field("mobile") String mobile, @Field("verify") String verify, @Field("lng") String lng, @Field("lat") String lat, @Field("channel_id") String
            channel_id, @Field("type") int type);


    /**
     * 自动登录
     *
     * @param token 登录成功之后的token值
     * @param lng   经度
     * @param lat   纬度
     */
    @FormUrlEncoded
    @POST("user/user/auto_login")
    Observable<ResponseEntity<UserBean>> auto_login(@Field("token") String token, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * 修改密码
     *
     * @param mobile           手机号码
     * @param verify           验证码
     * @param password         密码
     * @param password_confirm 确认密码
     */
    @FormUrlEncoded
    @POST("user/user/password_edit")
    Observable<ResponseEntity<Object>> password_edit(@Field("mobile") String mobile, @Field("verify") String verify, @Field("password") String password, @Field("password_confirm") String
            password_confirm);


    /**
     * 退出登录
     *
     * @param token 在设置登录帐号和登录密码时存储的登录验证Token
     */
    @FormUrlEncoded
    @POST("user/user/logout")
    Observable<ResponseEntity<Object>> logout(@Field("token") String token);


}
