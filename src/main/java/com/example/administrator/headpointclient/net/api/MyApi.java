/*
 * Declares the personal-area POST calls: profile fetch, avatar change, feedback, a Qiniu cloud
 * upload token, address book management, district lookup, evaluation lists and details, version
 * check and the user's coupon list. Each call hands back an Observable of ResponseEntity with its
 * typed payload, and the interface keeps no state between calls. Address add, edit, delete and
 * default-reset return only an untyped payload, so an updated address list comes only from another
 * address_list call.
 */
package com.example.administrator.headpointclient.net.api;

import com.example.administrator.headpointclient.bean.AddressBean;
import com.example.administrator.headpointclient.bean.EvaluateBean;
import com.example.administrator.headpointclient.bean.HeadBean;
import com.example.administrator.headpointclient.bean.MyEvaluateDetailBean;
import com.example.administrator.headpointclient.bean.MyMsgBean;
import com.example.administrator.headpointclient.bean.ProvinceBean;
import com.example.administrator.headpointclient.bean.QntokenBean;
import com.example.administrator.headpointclient.bean.RedPageBean;
import com.example.administrator.headpointclient.bean.VersionBean;
import com.example.administrator.headpointclient.net.ResponseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MyApi {

    /**
     * 个人信息储存
     *
     * @param token 用户token
     */
    @FormUrlEncoded
    @POST("user/personal/personal_msg")
    Observable<ResponseEntity<MyMsgBean>> personal_msg(@Field("token") String token);


    /**
     * 更改头像
     *
     * @param head 用户头像
     */
    @FormUrlEncoded
    @POST("user/personal/head_edit")
    Observable<ResponseEntity<HeadBean>> head_edit(@Field("head") String head);


    /**
     * 意见反馈
     *
     * @param content 反馈内容
     */
    @FormUrlEncoded
    @POST("user/personal/suggest")
    Observable<ResponseEntity<Object>> suggest(@Field("content") String content);


    /**
     * 七牛云token
     *
     * @return
     */
    @POST("business/personal/qi_niu_token")
    Observable<ResponseEntity<QntokenBean>> qi_niu_token();

    /**
     * 地址列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("user/address/address_list")
    Observable<ResponseEntity<List<AddressBean>>> address_list(@Field("token") String token);

    /**
     * 获取市级区域列表
     *
     * @param city
     * @return
     */
    @FormUrlEncoded
    @POST("business/user_business/get_district")
    Observable<ResponseEntity<List<ProvinceBean>>> get_district(@Field("id") String city);

    /**
     * 地址编辑
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/address/address_edit")
    Observable<ResponseEntity<Object>> address_edit(@FieldMap Map<String, String> params);

    /**
     * 地址添加
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/address/address_add")
    Observable<ResponseEntity<Object>> address_add(@FieldMap Map<String, String> params);

    /**
     *  地址删除
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/address/address_delete")
    Observable<ResponseEntity<Object>> address_delete(@Field("id") int id);

    /**
     * 重置默认地址状态
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/address/reset_default_state")
    Observable<ResponseEntity<Object>> reset_default_state(@Field("id") int id);

    /**
     * 待评价列表
     * @param page
     * @param count
     * @param is_evaluate
     * @return
     */
    @FormUrlEncoded
    @POST("user/comments/waiting_comments_list")
    Observable<ResponseEntity<List<EvaluateBean>>> comments_list(@Field("page")int page, @Field("count")int count, @Field("is_evaluate")int is_evaluate);

    /**
     * 我的评价列表
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("user/comments/my_comments_list")
    Observable<ResponseEntity<List<EvaluateBean>>> my_comments_list(@Field("page")int page, @Field("count")int count);

    /**
     * 我的评价详情
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/comments/my_comments_detail")
    Observable<ResponseEntity<MyEvaluateDetailBean>> my_comments_detail(@Field("id")int id);

    /**
     * 版本检测
     * @param version_name
     * @return
     */
    @FormUrlEncoded
    @POST("user/user/version_check")
    Observable<ResponseEntity<VersionBean>> version_check(@Field("version_name")String version_name, @Field("type")int type);

    /**
     * 我的优惠券
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("user/goods_coupon/user_coupon_list")
    Observable<ResponseEntity<List<RedPageBean>>> platform_coupon_list(@Field("page")int page, @Field("count")int count, @Field("type")int type);
}
