/*
 * Declares the order calls for three families that follow one lifecycle: takeout orders under
 * user/order, coupon orders under user/order_coupon and errand orders under user/order_delivery. A
 * create call returns the same bean type that its pay-detail call later fetches again by id. A
 * wechat or alipay call then gets the data that payment needs, expire cancels the order, complete
 * confirms it, and refund calls ask for the money back. Around these sit paged lists filtered by
 * state, detail lookups, comment submission, freight and coupon queries, and the courier's current
 * location.
 */
package com.example.administrator.headpointclient.net.api;

import com.example.administrator.headpointclient.bean.AddressBean;
import com.example.administrator.headpointclient.bean.CouponOrderCreateBean;
import com.example.administrator.headpointclient.bean.CouponOrderDetailBean;
import com.example.administrator.headpointclient.bean.DeliveryLocationBean;
import com.example.administrator.headpointclient.bean.GoodsPayBean;
import com.example.administrator.headpointclient.bean.ItemOutGoingOrderBean;
import com.example.administrator.headpointclient.bean.ItemRunlegOrderBean;
import com.example.administrator.headpointclient.bean.ItemShopOrderBean;
import com.example.administrator.headpointclient.bean.OutCommentMsgBean;
import com.example.administrator.headpointclient.bean.OutOrderDetailBean;
import com.example.administrator.headpointclient.bean.OutShopOrderCreateBean;
import com.example.administrator.headpointclient.bean.RunlegOrderBean;
import com.example.administrator.headpointclient.bean.RunlegOrderDetailBean;
import com.example.administrator.headpointclient.bean.RunlegPriceBean;
import com.example.administrator.headpointclient.bean.SelectRedPageBean;
import com.example.administrator.headpointclient.bean.WechatPayBean;
import com.example.administrator.headpointclient.net.ResponseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Id arguments are mixed. Pay-detail, expire and the takeout and coupon pay calls send a String
 * id, while detail, complete, refund, comment-message and errand pay calls send an int, so an id
 * taken from a create bean may need converting between steps. State codes differ by family: 3
 * means refunded in takeout and errand lists but completed in coupon lists, which add a to-review
 * state at 2. order_user_delivery_list sends its status argument as the field state, while
 * order_coupon_list sends status. apply_refund posts to the coupon refund path.
 */
public interface OrderApi {

    /**
     * 外卖订单列表
     *
     * @param page
     * @param count
     * @param state 订单状态 (-1:已取消，0:未付款，1:已付款，2:已完成，3:已退款)
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/order_list")
    Observable<ResponseEntity<List<ItemOutGoingOrderBean>>> order_list(@Field("page") int page, @Field("count") int count, @Field("state") int state);

    /**
     * 外卖订单创建数据
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/order_create")
    Observable<ResponseEntity<OutShopOrderCreateBean>> order_create(@FieldMap Map<String, String> params);

    /**
     * 外卖订单创建之后获取的数据
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/order_pay_detail")
    Observable<ResponseEntity<OutShopOrderCreateBean>> order_pay_detail(@Field("id")String id);

    /**
     * 外卖取消订单
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/order_expire")
    Observable<ResponseEntity<Object>> order_expire(@Field("id")String id);

    /**
     * 外卖去支付，获取微信支付所需数据
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/goods_wechat_pay")
    Observable<ResponseEntity<WechatPayBean>> goods_wechat_pay(@Field("id")String id);

    /**
     * 外卖去支付，获取支付宝支付所需数据
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/goods_ali_pay")
    Observable<ResponseEntity<GoodsPayBean>> goods_ali_pay(@Field("id")String id);

    /**
     * 获取外卖订单详情
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/order_detail")
    Observable<ResponseEntity<OutOrderDetailBean>> order_detail(@Field("id")int id);

    /**
     * 外卖刷新运费
     * @param end_lng
     * @param end_lat
     * @param shop_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/order_fright")
    Observable<ResponseEntity<String>> order_fright(@Field("end_lng")String end_lng, @Field("end_lat")String end_lat, @Field("shop_id")int shop_id);

    /**
     * 外卖获取收货地址
     * @param lng
     * @param lat
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/get_receive_address")
    Observable<ResponseEntity<AddressBean>> get_receive_address(@Field("lng")String lng, @Field("lat")String lat);

    /**
     * 提交商品评论
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/comments/order_comments_add")
    Observable<ResponseEntity<Object>> order_comments_add(@FieldMap Map<String, String> params);

    /**
     * 获取评论信息
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/comments/order_comments_msg")
    Observable<ResponseEntity<OutCommentMsgBean>> order_comments_msg(@Field("id")int id);

    /**
     * 提交跑腿评论
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/comments/order_user_delivery_comment_add")
    Observable<ResponseEntity<Object>> order_user_delivery_comment_add(@FieldMap Map<String, String> params);

    /**
     * 外卖申请退款
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/apply_refund")
    Observable<ResponseEntity<Object>> out_apply_refund(@Field("id")int id);

    /**
     * 外卖商品确认收货
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/order_complete")
    Observable<ResponseEntity<Object>> order_complete(@Field("id")int id);

    /**
     * 外卖商品账单申请退款
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/order_refund")
    Observable<ResponseEntity<Object>> order_refund(@Field("id")int id);

    /**
     * 优惠券订单列表
     *
     * @param page
     * @param count
     * @param status 订单状态 (-1:已取消，0:未付款，1:已付款，2:待评论，3:已完成，4:已退款)
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/order_coupon_list")
    Observable<ResponseEntity<List<ItemShopOrderBean>>> order_coupon_list(@Field("page") int page, @Field("count") int count, @Field("status") int status);

    /**
     * 购买优惠券
     * @param coupon_id
     * @param gid
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/order_coupon_create")
    Observable<ResponseEntity<CouponOrderCreateBean>> coupon_order_create(@Field("coupon_id")int coupon_id, @Field("gid")int gid, @Field("num")int num);

    /**
     * 支付宝支付优惠券
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/coupon_ali_pay")
    Observable<ResponseEntity<GoodsPayBean>> coupon_ali_pay(@Field("id")String id);

    /**
     * 微信支付优惠券
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/coupon_wechat_pay")
    Observable<ResponseEntity<WechatPayBean>> coupon_wechat_pay(@Field("id")String id);

    /**
     * 获取订单支付详情
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/order_coupon_pay_detail")
    Observable<ResponseEntity<CouponOrderCreateBean>> order_coupon_pay_create(@Field("id")String id);

    /**
     * 取消优惠券订单
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/order_coupon_expire")
    Observable<ResponseEntity<Object>> order_coupon_expire(@Field("id")String id);

    /**
     * 获取优惠券订单详情
     * @param id
     * @param lng
     * @param lat
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/order_coupon_detail")
    Observable<ResponseEntity<CouponOrderDetailBean>> order_coupon_detail(@Field("id")int id, @Field("lng")double lng, @Field("lat")double lat);

    /**
     * 提交优惠券订单评论
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/comments/order_coupon_comment_add")
    Observable<ResponseEntity<Object>> order_coupon_comment_add(@FieldMap Map<String, String> params);

    /**
     * 跑腿订单列表
     *
     * @param page
     * @param count
     * @param status 订单状态 (-1:已取消 0:未付款 1.已付款 2.已完成 3.已退款)
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_user_delivery_list")
    Observable<ResponseEntity<List<ItemRunlegOrderBean>>> order_user_delivery_list(@Field("page") int page, @Field("count") int count, @Field("state") int status);

    /**
     * 取消跑腿订单
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_delivery_expire")
    Observable<ResponseEntity<Object>> order_delivery_expire(@Field("id")String id);

    /**
     * 跑腿订单支付宝支付
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_delivery_ali_pay")
    Observable<ResponseEntity<String>> order_delivery_ali_pay(@Field("id")int id);

    /**
     * 跑腿订单微信支付
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_delivery_wechat_pay")
    Observable<ResponseEntity<WechatPayBean>> order_delivery_wechat_pay(@Field("id")int id);

    /**
     * 完成跑腿订单
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_delivery_complete")
    Observable<ResponseEntity<Object>> order_delivery_complete(@Field("id")int id);

    /**
     * 优惠券订单申请退款
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/order_coupon_refund")
    Observable<ResponseEntity<Object>> apply_refund(@Field("id")int id);

    /**
     * 根据店铺和价格查询可用优惠券列表
     * @param shop_id
     * @param price
     * @return
     */
    @FormUrlEncoded
    @POST("user/goods_coupon/coupon_select_list")
    Observable<ResponseEntity<List<SelectRedPageBean>>> coupon_select_list(@Field("shop_id")int shop_id, @Field("price")double price);

    /**
     * 跑腿计算接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_user_delivery_fright")
    Observable<ResponseEntity<RunlegPriceBean>> order_user_delivery_fright(@FieldMap Map<String, String> params);

    /**
     * 提交跑腿订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_user_delivery_create")
    Observable<ResponseEntity<RunlegOrderBean>> order_user_delivery_create(@FieldMap Map<String, String> params);

    /**
     * 获取创建跑腿订单信息
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_user_delivery_pay_detail")
    Observable<ResponseEntity<RunlegOrderBean>> runleg_order_create(@Field("id")String id);

    /**
     * 退款申请
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_user_delivery_refund")
    Observable<ResponseEntity<Object>> order_user_delivery_refund(@Field("id")int id);

    /**
     * 获取跑腿订单详情
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_delivery/order_user_delivery_detail")
    Observable<ResponseEntity<RunlegOrderDetailBean>> runleg_order_detail(@Field("id")int id);

    /**
     * 查询配送员当前位置
     * @param delivery_uid
     * @return
     */
    @FormUrlEncoded
    @POST("user/user/delivery_user_location")
    Observable<ResponseEntity<DeliveryLocationBean>> delivery_user_location(@Field("delivery_uid")int delivery_uid);
}
