/*
 * Declares the home-screen POST calls: landing data, paged shop and goods searches, a goods list
 * and the errand-buy labels. Each result arrives as an RxJava Observable of the server's
 * ResponseEntity wrapper.
 */
package com.example.administrator.headpointclient.net.api;

import com.example.administrator.headpointclient.bean.ErrandBuyBean;
import com.example.administrator.headpointclient.bean.GoodsBean;
import com.example.administrator.headpointclient.bean.HomeBean;
import com.example.administrator.headpointclient.bean.ShopShopBean;
import com.example.administrator.headpointclient.net.ResponseEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeApi {

    /**
     * type = (1:家政服务，2:外卖订餐
     * 3:上门送货，4:帮买邮寄，)home()
     * @return
     */
    @POST("user/home/home")
    Observable< ResponseEntity<HomeBean>> home();



    /**
     * type：商家的类型（1：外卖商家 ，2 : 零售商家）
     *
     * @param page
     * @param count
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("user/home/shop_search")
    Observable<ResponseEntity<List<GoodsBean>>> shop_search(@Field("page") int page, @Field("count") int count, @Field("type") int type, @Field("keyword") String keyword);


    /**
     * Uses the same path and fields as shop_search, and only the payload type differs. The caller
     * must pick the variant whose element type, ShopShopBean here, matches the list the server
     * returns.
     */
    @FormUrlEncoded
    @POST("user/home/shop_search")
    Observable<ResponseEntity<List<ShopShopBean>>> shop_search_coupon(@Field("page") int page, @Field("count") int count, @Field("type") int type, @Field("keyword") String keyword);

    /**
     * @param page
     * @param count
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("user/home/goods_list")
    Observable<ResponseEntity<List<GoodsBean>>> goods_list(@Field("page") int page, @Field("count") int count, @Field("type") int type);

    /**
     * 帮买的列表
     * @return
     */
    @POST("user/order_delivery/delivery_buy_label")
    Observable<ResponseEntity<ErrandBuyBean>> delivery_buy_label();
}
