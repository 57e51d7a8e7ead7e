/*
 * Shows the details of one delivery order: it fetches the order by the id passed in the intent,
 * fills the panel's views with it, and marks the rider, shop and receiver on an AMap map that a
 * sliding panel partly covers. When the detail arrives, its delivery user id is stored and a
 * self-rescheduling Runnable starts. Every ten seconds it asks for that rider's position, and each
 * reply wipes the map and redraws all markers through the same initMap path as the first draw.
 * Click handlers read the loaded detail to phone the rider or merchant, expand the panel or
 * re-centre the map.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.OutOrderDetailAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.DeliveryLocationBean;
import com.example.administrator.headpointclient.bean.OutOrderDetailBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OutOrderDetailGaodeMapActivity extends BaseActivity {
    @BindView(R.id.tt)
    TextView                tv;
    @BindView(R.id.name_mobile_tv)
    TextView                nameMobileTv;
    @BindView(R.id.address_tv)
    TextView                addressTv;
    @BindView(R.id.order_num_tv)
    TextView                orderNumTv;
    @BindView(R.id.order_time_tv)
    TextView                orderTimeTv;
    @BindView(R.id.payment_tv)
    TextView                paymentTv;
    @BindView(R.id.refund_tv)
    TextView                refundTv;
    @BindView(R.id.toolbar)
    Toolbar                 toolbar;
    private CustomToolbarHelper helper;
    
    /**
     * Stays -1 when the intent carries no "orderId" extra; loadData then sends no detail request,
     * so the later steps that need detailBean never start.
     */
    private int                     orderId = -1;
    @BindView(R.id.map_view)
    MapView                         mapView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout            slidingLayout;
    @BindView(R.id.runleg_icon_iv)
    CircleImageView                 runlegIconIv;
    @BindView(R.id.runleg_name_tv)
    TextView                        runlegNameTv;
    @BindView(R.id.satisfaction_tv)
    TextView                        satisfactionTv;
    @BindView(R.id.predict_time_tv)
    TextView                        predictTimeTv;
    @BindView(R.id.call_runleg_iv)
    ImageView                       callRunlegIv;
    @BindView(R.id.expanded_iv)
    ImageView                       expandedIv;
    @BindView(R.id.shop_name_tv)
    TextView                        shopNameTv;
    @BindView(R.id.call_merchat_ll)
    LinearLayout                    callMerchatLl;
    @BindView(R.id.recycle)
    RecyclerView                    recycle;
    @BindView(R.id.packing_price_tv)
    TextView                        packingPriceTv;
    @BindView(R.id.runleg_price_tv)
    TextView                        runlegPriceTv;
    @BindView(R.id.total_num_tv)
    TextView                        totalNumTv;
    @BindView(R.id.total_price_tv)
    TextView                        totalPriceTv;
    @BindView(R.id.expected_time_tv)
    TextView                        expectedTimeTv;
    /**
     * Taken from mapView in initViews; every marker and camera change goes through this one map.
     */
    private AMap                    aMap;
    private OutOrderDetailAdapter   mAdapter;
    /**
     * The adapter is built with this list; once data arrives, setNewData passes the server's child
     * list instead.
     */
    private List<OutOrderDetailBean.ChildBean> childBeans   = new ArrayList<>();
    /**
     * Null until order_detail succeeds. The click handlers check it, and initMap reads it for
     * state, distance, shop and receiver coordinates even when drawing a polled rider position.
     */
    private OutOrderDetailBean      detailBean;
    @BindView(R.id.photo_iv)
    ImageView              photoIv;
    @BindView(R.id.photo_ll)
    RelativeLayout         photoLl;
    @BindView(R.id.redpage_price_tv)
    TextView               redpagePriceTv;
    @BindView(R.id.discount_price_tv)
    TextView               discountPriceTv;
    @BindView(R.id.total_discount_price_tv)
    TextView               totalDiscountPriceTv;
    @BindView(R.id.location_iv)
    ImageView              locationIv;
    @BindView(R.id.call_rl)
    RelativeLayout         callRl;
    
    /**
     * handler and runnable drive the ten-second rider polling; onDestroy removes the runnable so
     * the loop ends with the activity.
     */
    private Handler               handler;
    private Runnable              runnable;
    /**
     * Copied from the order detail's delivery user id and sent with every location request.
     */
    private int                   deliveryId;
    @BindView(R.id.map_Rl)
    RelativeLayout                mapRl;
    @BindView(R.id.collect_tv)
    TextView                      collectTv;
    /**
     * Set just before initCallPermession so that call() dials the number the user confirmed in the
     * dialog.
     */
    private String                phoneNum;
    
    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Keeps the -1 default when the extra is missing.
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_out_order_detail_gaode_map);
        ButterKnife.bind(this);
        // MapView must get onCreate with the saved state before it is used, so this runs right
        // after the views are bound.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        super.onCreate(savedInstanceState);
        
        
    }
    
    @Override
    protected void initViews() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
        
        mAdapter = new OutOrderDetailAdapter(childBeans);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not pass scroll gestures to parent views; it
        // stays inside the sliding panel.
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(mAdapter);
        
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        
        slidingLayout.setCoveredFadeColor(Color.TRANSPARENT);
        slidingLayout.setPanelHeight(SizeUtils.dp2px(100));//界面显示的高度
        // The anchor point is a fraction of the panel's travel. For example, with a 1920 px screen
        // at density 3, dp2px(65) is 195, realHeight is 1725, position is 150, and scale ≈ 0.087.
        int realHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(65);
        float position = SizeUtils.dp2px(50);
        // position is a float, so the division is in floating point; with two ints it would
        // truncate to 0.
        float scale = position / realHeight;//float 强转
        slidingLayout.setAnchorPoint(scale);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }
            
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState
                    previousState, SlidingUpPanelLayout.PanelState newState) {
                // Any slide down to COLLAPSED is sent back to ANCHORED, so the panel only ever
                // rests anchored or expanded.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }
        });
    }
    
    @Override
    protected void loadData() {
        if (orderId != -1) {
            order_detail();
        }
        // Only built here; order_detail posts the runnable the first time, once the detail has
        // loaded.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                delivery_user_location();
                // The runnable posts itself again after each run, so a location request goes out
                // every 10 × 1000 ms until removeCallbacks in onDestroy.
                handler.postDelayed(runnable, 10 * 1000);
            }
        };
    }
    
    /**
     * 获取骑手位置
     */
    private void delivery_user_location() {
        // Builds a new OrderApi on each poll and sends the stored deliveryId.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        Observable<ResponseEntity<DeliveryLocationBean>> observable = orderApi.delivery_user_location(deliveryId);
        
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .setShowErrorStr(false)
                .subscriber(new ApiSubscriber<DeliveryLocationBean>(new
                                                                            SubscriberOnNextListener<DeliveryLocationBean>() {
                    @Override
                    public void onNext(DeliveryLocationBean locationBean) {
                        // Only a non-null position redraws the map; a null reply keeps the markers
                        // drawn last time.
                        if (locationBean != null) {
                            initMap(locationBean);
                        }
                    }
                }));
    }
    
    /**
     * 订单详情
     */
    private void order_detail() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        Observable<ResponseEntity<OutOrderDetailBean>> observable = orderApi.order_detail(orderId);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<OutOrderDetailBean>(new
                                                                          SubscriberOnNextListener<OutOrderDetailBean>() {
                    @Override
                    public void onNext(OutOrderDetailBean detail) {
                        if (detail != null) {
                            // detailBean and deliveryId are set before the polling starts, because
                            // initMap and delivery_user_location read them.
                            detailBean = detail;
                            deliveryId = detail.getDelivery_uid();
                            handler.postDelayed(runnable, 10 * 1000);//每十秒执行一次runnable.
                            initData();
                        }
                    }
                }));
    }
    
    private void initData() {
        // Only states 3 (picking up) and 4 (delivering) set a status text; for any other state tv
        // keeps its layout text.
        switch (detailBean.getState()) {
            case 3:
                tv.setText("骑手正在取货");
                break;
            case 4:
                tv.setText("骑手正在送货");
                break;
        }
        Glide.with(this).
                load(detailBean.getHead())
                .into(runlegIconIv);//头像
        runlegNameTv.setText(detailBean.getReal_name());//姓名
        satisfactionTv.setText(detailBean.getSatisfaction() + "%");
        predictTimeTv.setText(Utils.timeForMat(detailBean.getReach_time()));
        shopNameTv.setText(detailBean.getShop_name());//商家名称
        
        // The adapter is given the server list directly, and the item count below comes from that
        // same list.
        mAdapter.setNewData(detailBean.get_child());
        mAdapter.notifyDataSetChanged();
        
        packingPriceTv.setText("￥" + detailBean.getPacking_price());//包装费
        runlegPriceTv.setText("￥" + detailBean.getFreight());//配送费
        redpagePriceTv.setText("-￥" + detailBean.getCoupon_price());//红包
        discountPriceTv.setText("-￥" + detailBean.getPreferential_price());//优惠券
        // The count is the number of list entries, not a sum of per-item quantities.
        totalNumTv.setText("共计" + detailBean.get_child().size() + "件");//总共有多少件商品
        // The two amounts are added with their cents. For example, "5.50" and "3.80" show
        // "￥9.30". Each string must be a number, or parseDouble throws NumberFormatException.
        totalDiscountPriceTv.setText("￥" + Utils.priceFormat(Double.parseDouble(detailBean.getCoupon_price()) + Double.parseDouble(detailBean.getPreferential_price())));//优惠的钱
        totalPriceTv.setText("￥" + detailBean.getTot_price());//支付的价格
        expectedTimeTv.setText(detailBean.getPredict_time());
        
        // The three values are joined with single spaces; a null value would print as "null".
        nameMobileTv.setText(detailBean.getReceiver() + " " + detailBean.getGender() + " " + detailBean.getReceiver_mobile());//收货人 性别 手机号
        addressTv.setText(detailBean.getAddress());//地址 楼层 门牌号
        orderNumTv.setText(detailBean.getOrder_num());//订单编号
        orderTimeTv.setText(Utils.time(String.valueOf(detailBean.getPay_time())));//下单时间
        // The photo row is hidden when receive_pic is null or empty; Glide is still asked to load
        // it either way.
        photoLl.setVisibility(TextUtils.isEmpty(detailBean.getReceive_pic()) ? View.GONE : View.VISIBLE);//要求拍照收货的照片的显示
        Glide.with(this).
                load(detailBean.getReceive_pic())
                .into(photoIv);//收货照片
        
        // null tells initMap to place the rider from the order detail rather than from a polled
        // location.
        initMap(null);
    }
    
    
    /**
     * Redraws the whole map. With locationBean null, the rider marker comes from the detail and
     * only if the detail has a delivery latitude; otherwise it comes from the polled position. The
     * shop and receiver markers are added every time. All coordinates are strings parsed with
     * Double.valueOf, which throws NumberFormatException on non-numeric text.
     */
    private void initMap(DeliveryLocationBean locationBean) {
        
        LatLng riderLat = null;
        // Removes every marker first, so each poll leaves exactly one rider, shop and receiver
        // marker instead of piling them up.
        aMap.clear();
        if (locationBean == null) {
            if (!TextUtils.isEmpty(detailBean.getDelivery_lat())) {
                
                MarkerOptions riderOp = new MarkerOptions();
                riderOp.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_runleg_img)));
                // Only the latitude is checked for emptiness; the longitude is parsed on the
                // assumption that it is present too.
                riderLat = new LatLng(Double.valueOf(detailBean.getDelivery_lat()), Double.valueOf(detailBean.getDelivery_lng()));
                riderOp.position(riderLat);
                switch (detailBean.getState()) {
                    case 3:
                        riderOp.title("骑手正在取货");
                        // In state 3 the distance is labelled as distance to the merchant, in
                        // state 4 as distance to the receiver; other states give the marker no
                        // title or snippet.
                        riderOp.snippet("距离商家" + Utils.distanceFormat(detailBean.getDistance()));
                        break;
                    case 4:
                        riderOp.title("骑手正在送货");
                        riderOp.snippet("距离您" + Utils.distanceFormat(detailBean.getDistance()));
                        break;
                }
                riderOp.draggable(false);
                Marker marker = aMap.addMarker(riderOp);
                // Opening the info window shows the title and snippet without a tap.
                marker.showInfoWindow();
            }
        } else {
            MarkerOptions riderOp = new MarkerOptions();
            
            // The polled reply supplies only the coordinates; the title and distance text still
            // come from the detail loaded once.
            riderLat = new LatLng(Double.valueOf(locationBean.getDelivery_lat()), Double.valueOf(locationBean.getDelivery_lng()));
            riderOp.position(riderLat);
            switch (detailBean.getState()) {
                case 3:
                    riderOp.title("骑手正在取货");
                    riderOp.snippet("距离商家" + Utils.distanceFormat(detailBean.getDistance()));
                    break;
                case 4:
                    riderOp.title("骑手正在送货");
                    riderOp.snippet("距离您" + Utils.distanceFormat(detailBean.getDistance()));
                    break;
            }
            riderOp.draggable(false);
            riderOp.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_runleg_img)));
            Marker marker = aMap.addMarker(riderOp);
            marker.showInfoWindow();
            
            Log.e("tyx", "更新跑腿位置");
        }
        
        
        MarkerOptions shopOp = new MarkerOptions();
        LatLng shopLat = new LatLng(Double.valueOf(detailBean.getStart_lat()), Double.valueOf(detailBean.getStart_lng()));
        shopOp.position(shopLat);
        shopOp.draggable(false);
        shopOp.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_shop_img)));
        aMap.addMarker(shopOp);
        
        MarkerOptions receiverOp = new MarkerOptions();
        LatLng receiverLat = new LatLng(Double.valueOf(detailBean.getEnd_lat()), Double.valueOf(detailBean.getEnd_lng()));
        receiverOp.position(receiverLat);
        receiverOp.draggable(false);
        receiverOp.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_receiver_img)));
        aMap.addMarker(receiverOp);
    
        // The camera target depends on the detail's delivery latitude, not on whether locationBean
        // was passed. For example, a polled position with an empty detail latitude still centres
        // on the receiver. Zoom is 18, tilt 30 and bearing 30.
        if (!TextUtils.isEmpty(detailBean.getDelivery_lat())) {
            // This runs on every ten-second poll too, so the view jumps back to the rider even
            // after the user pans away.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(riderLat, 18, 30, 30)));
        } else {
    
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(receiverLat, 18, 30, 30)));
        }
        
    }
    
    @OnClick({R.id.call_runleg_iv, R.id.call_merchat_ll, R.id.expanded_iv, R.id.location_iv, R.id.call_rl, R.id.collect_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_runleg_iv:
                // Clicks can come before the detail loads; without this check the dialog would
                // dereference a null detailBean.
                if (detailBean == null) return;
                Utils.showCommonDialog(this, "", detailBean.getPhone(), "取消", "呼叫", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        phoneNum = detailBean.getPhone();
                        initCallPermession();
                    }
                });
                break;
            case R.id.call_merchat_ll:
                if (detailBean == null) return;
                Utils.showCommonDialog(this, "", detailBean.getMobile(), "取消", "呼叫", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        phoneNum = detailBean.getMobile();
                        initCallPermession();
                    }
                });
                break;
            case R.id.expanded_iv:
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    // Only an anchored panel is expanded; in any other state this tap does
                    // nothing.
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                break;
            case R.id.location_iv:
                if (detailBean == null) return;
                // Centres on the receiver with the same zoom, tilt and bearing that initMap uses.
                LatLng latLng = new LatLng(Double.valueOf(detailBean.getEnd_lat()), Double.valueOf(detailBean.getEnd_lng()));
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 30)));
                break;
            case R.id.call_rl:
        
                break;
            case R.id.collect_tv:
        
                break;
        }
    }
    
    /**
     * Dials only when CALL_PHONE is already granted or the device is below API 23; otherwise this
     * call just asks for the permission with request code 0.
     */
    private void initCallPermession() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                call();
            }
        } else {
            call();
        }
    }
    
    /**
     * Lint is silenced because call() is only reached after the permission check in
     * initCallPermession.
     */
    @SuppressLint("MissingPermission")
    private void call() {
        // ACTION_CALL with a "tel:" URI starts the call directly rather than opening the dialler
        // for confirmation.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
    
    @Override
    protected void onDestroy() {
        // MapView needs the activity's lifecycle calls passed to it; removing the runnable here
        // stops the polling from touching the map after it is destroyed.
        mapView.onDestroy();
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        // The map resumes before the base class's onResume, and in onPause it pauses after the
        // base class.
        mapView.onResume();
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    
}
