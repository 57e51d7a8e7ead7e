package com.example.administrator.headpointclient.net.api;

import com.example.administrator.headpointclient.bean.CouponOrderBean;
import com.example.administrator.headpointclient.bean.GoodsCouponDetailBean;
import com.example.administrator.headpointclient.bean.GoodsDetailBean;
import com.example.administrator.headpointclient.bean.GoodsRepertoryBean;
import com.example.administrator.headpointclient.bean.GoodsSkuBean;
import com.example.administrator.headpointclient.bean.ItemOutShopRecycleBean;
import com.example.administrator.headpointclient.bean.OutShopOrderBean;
import com.example.administrator.headpointclient.bean.ShopCartBean;
import com.example.administrator.headpointclient.bean.ShopDataBean;
import com.example.administrator.headpointclient.bean.ShopEvaluateBean;
import com.example.administrator.headpointclient.bean.ShopShopBean;
import com.example.administrator.headpointclient.net.ResponseEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Shop catalogue, cart and coupon purchase calls. cart_delete sends arr[] once per list element,
 * so ["3","7"] gives arr%5B%5D=3&arr%5B%5D=7. An empty list sends no arr[] field at all, and null
 * elements are skipped. goods_buy instead sends goods_arr as one String whose format is up to the
 * caller. cart_add takes gid and num as String, while cart_num_change takes them as int; 2 and "2"
 * give the same form text. Goods detail, comments and coupon detail page with start and count, not
 * page. For is_pic, 1 means only comments with pictures and 2 means all comments. goods_list here
 * posts to user/shop/goods_list, not HomeApi's user/home/goods_list, and takes cid before page.
 * shop_msg takes city before uid, matching nothing in its comment, so pass arguments by position
 * with care.
 */
public interface ShopApi {

    /**
     * 获取商城商品列表
     *
     * @param page
     * @param count
     * @param cid   分类id
     * @return
     */
    @FormUrlEncoded
    @POST("user/shop/goods_list")
    Observable<ResponseEntity<List<ItemOutShopRecycleBean>>> goods_list(@Field("cid") int cid, @Field("page") int page, @Field("count") int count, @Field("city") int city);


    /**
     * 获取商城商品详情
     *
     * @param gid
     * @param start
     * @param count
     * @param is_pic 是否查询带有图片的评论列表 1 带有图片的评论列表 2带所有评论列表
     * @return
     */
    @FormUrlEncoded
    @POST("user/goods/goods_detail")
    Observable<ResponseEntity<GoodsDetailBean>> goods_detail(@Field("gid") int gid, @Field("start") int start, @Field("count") int count, @Field("is_pic") int is_pic);

    /**
     * 获取商城规格类型
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/shop/goods_sku")
    Observable<ResponseEntity<GoodsSkuBean>> goods_sku(@Field("id") int id);

    /**
     * 获取商城店铺详情列表
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("user/shop/shop_msg")
    Observable<ResponseEntity<ShopDataBean>> shop_msg(@Field("city") int city, @Field("uid") int uid);


    /**
     * 商品库存
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/shop/goods_repertory")
    Observable<ResponseEntity<GoodsRepertoryBean>> goods_repertory(@Field("id") int id, @Field("sku") String sku);

    /**
     * 购物车列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("user/cart/cart_list")
    Observable<ResponseEntity<ShopCartBean>> cart_list(@Field("token") String token);

    /**
     * 添加商品到购物车
     *
     * @param gid  商品id
     * @param sku  商品规格
     * @param num  购买数量
     * @param city 所在城市
     * @return
     */
    @FormUrlEncoded
    @POST("user/cart/cart_add")
    Observable<ResponseEntity<Object>> cart_add(@Field("gid") String gid, @Field("sku") String sku, @Field("num") String num, @Field("city") int city);

    /**
     * 修改购物车商品数量
     *
     * @param gid
     * @param sku
     * @param num
     * @param city
     * @return
     */
    @FormUrlEncoded
    @POST("user/cart/cart_num_change")
    Observable<ResponseEntity<Object>> cart_num_change(@Field("gid") int gid, @Field("sku") String sku, @Field("num") int num, @Field("city") int city);

    /**
     * 从购物车删除商品一条或多条
     *
     * @param arr  商品id数组
     * @param city 所在城市
     * @return
     */
    @FormUrlEncoded
    @POST("user/cart/cart_delete")
    Observable<ResponseEntity<Object>> cart_delete(@Field("arr[]") List<String> arr, @Field("city") int city);

    /**
     * 商品评论信息
     *
     * @param gid
     * @param start
     * @param count
     * @param is_pic 是否查询带有图片的评论列表 1 带有图片的评论列表 2带所有评论列表
     * @param type   商家评论类型：1：星级评论筛选 2：提交评论列表 3：带有图片的评论筛选 ； 商家评论必填
     * @param rank
     * @return
     */
    @FormUrlEncoded
    @POST("user/comments/comments_list")
    Observable<ResponseEntity<List<ShopEvaluateBean>>> comments_list(@Field("gid") int gid, @Field("start") int start, @Field("count") int count, @Field("is_pic") int is_pic, @Field("type") int type, @Field("rank") int rank);

    /**
     * 创建商品购物车存储的购物车编号
     *
     * @param goods_arr
     * @return
     */
    @FormUrlEncoded
    @POST("user/order/goods_buy")
    Observable<ResponseEntity<OutShopOrderBean>> goods_buy(@Field("goods_arr") String goods_arr);

    /**
     * 获取商品优惠券列表
     *
     * @param page
     * @param count
     * @param city  所在城市id
     * @return
     */
    @FormUrlEncoded
    @POST("user/shop/coupon_list")
    Observable<ResponseEntity<List<ShopShopBean>>> coupon_list(@Field("page") int page, @Field("count") int count, @Field("city") int city);

    /**
     * 获取优惠券详情
     * @param gid
     * @param start
     * @param count
     * @param is_pic
     * @return
     */
    @FormUrlEncoded
    @POST("user/coupon/goods_coupon_detail")
    Observable<ResponseEntity<GoodsCouponDetailBean>> goods_coupon_detail(@Field("gid") int gid, @Field("start") int start, @Field("count") int count, @Field("is_pic") int is_pic);

    /**
     *发起购买优惠券，返回购买编号
     * @param gid  优惠券id
     * @param num 购买数量
     * @return
     */
    @FormUrlEncoded
    @POST("user/order_coupon/coupon_buy")
    Observable<ResponseEntity<CouponOrderBean>> coupon_buy(@Field("gid")int gid, @Field("num")int num);

}
