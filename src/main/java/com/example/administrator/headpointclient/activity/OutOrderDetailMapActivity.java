/*
 * Shows one delivery order: it loads the order detail by the id passed in the intent, fills the
 * sliding panel's text, prices and item list, and marks the rider, shop and receiver on a Baidu
 * map. After the detail arrives, a self-reposting runnable asks for the rider's position every 10
 * seconds and redraws the map with it. The detail response sets detailBean and deliveryId, and
 * both the map code and the polling depend on them. The call buttons show a confirm dialog, keep
 * the number in phoneNum, check the CALL_PHONE permission, and then dial.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.ANCHORED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED;

public class OutOrderDetailMapActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.expanded_iv)
    ImageView expandedIv;
    @BindView(R.id.runleg_icon_iv)
    CircleImageView runlegIconIv;
    @BindView(R.id.runleg_name_tv)
    TextView runlegNameTv;
    @BindView(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @BindView(R.id.call_runleg_iv)
    ImageView callRunlegIv;
    @BindView(R.id.predict_time_tv)
    TextView predictTimeTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.packing_price_tv)
    TextView packingPriceTv;
    @BindView(R.id.runleg_price_tv)
    TextView runlegPriceTv;
    @BindView(R.id.redpage_price_tv)
    TextView redpagePriceTv;
    @BindView(R.id.discount_price_tv)
    TextView discountPriceTv;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.total_discount_price_tv)
    TextView totalDiscountPriceTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.expected_time_tv)
    TextView expectedTimeTv;
    @BindView(R.id.name_mobile_tv)
    TextView nameMobileTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.call_merchat_ll)
    LinearLayout callMerchatLl;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.payment_tv)
    TextView paymentTv;
    @BindView(R.id.refund_tv)
    TextView refundTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.tt)
    TextView tv;
    @BindView(R.id.photo_ll)
    RelativeLayout photoLl;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.map_Rl)
    RelativeLayout mapRl;
    @BindView(R.id.location_iv)
    ImageView locationIv;
    @BindView(R.id.call_rl)
    RelativeLayout callRl;

    /**
     * Stays -1 when the intent has no "orderId" extra, and then loadData requests no detail.
     */
    private int orderId = -1;

    private CustomToolbarHelper helper;

    private OutOrderDetailAdapter mAdapter;

    /**
     * The adapter starts on this empty list. The loaded rows are passed later through setNewData.
     */
    private List<OutOrderDetailBean.ChildBean> childBeans = new ArrayList<>();

    private OutOrderDetailBean detailBean;

    private BaiduMap mBaiduMap;

    /**
     * The handler and runnable are created in loadData. The runnable is first posted only from the
     * detail callback, and onDestroy removes it.
     */
    private Handler handler;

    private Runnable runnable;

    /**
     * Taken from the loaded detail's delivery_uid. It stays 0 until then, and each location poll
     * sends it.
     */
    private int deliveryId;

    /**
     * Set inside a dialog's confirm callback just before initCallPermession, so call() dials the
     * number that was last confirmed.
     */
    private String phoneNum;


    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Keeps -1 as the default, so a missing extra reads the same as no order.
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }

    @Override
    protected void initViews() {
        // ButterKnife must bind after setContentView, because every @BindView field is null until
        // then.
        setContentView(R.layout.activity_out_order_detail_map);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
        mAdapter = new OutOrderDetailAdapter(childBeans);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(mAdapter);

        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom 18 is applied twice, first directly and then through a MapStatus. Later calls only
        // change the center, so this level stays in place.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(18)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        slidingLayout.setCoveredFadeColor(Color.TRANSPARENT);
        // The collapsed panel still shows 100dp of content above the map.
        slidingLayout.setPanelHeight(SizeUtils.dp2px(100));
        // The anchor point is a fraction of the usable height, which is the screen less 65dp. For
        // example, with 1920px and a density of 3, 150 / (1920 − 195) ≈ 0.087, so the anchored
        // panel sits about 50dp above its collapsed height.
        int height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(65);
        float anchorHeight = (float) SizeUtils.dp2px(50) / height;
        slidingLayout.setAnchorPoint(anchorHeight);
        // Starts anchored, which leaves most of the map visible.
        slidingLayout.setPanelState(ANCHORED);
        slidingLayout.addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                // keep the panel from collapsing below the anchor point
                if (newState == COLLAPSED) {
                    // Any drag or fling that ends collapsed is sent back to ANCHORED. So the panel
                    // rests only anchored or expanded.
                    slidingLayout.setPanelState(ANCHORED);
                }


            }
        });


    }

    @Override
    protected void loadData() {
        if (orderId != -1) {
            order_detail();
        }
        handler = new Handler();
        // Each run makes one location request and posts itself again 10 s later. Polling goes on
        // until onDestroy removes the callback, and it never starts if the detail never loads.
        runnable = new Runnable() {
            @Override
            public void run() {
                delivery_user_location();

                handler.postDelayed(runnable, 10000);
            }
        };

    }

    private void delivery_user_location() {
        // Builds a fresh Retrofit OrderApi on each poll.
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<DeliveryLocationBean>> observable = api.delivery_user_location(deliveryId);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .setShowErrorStr(false)
                .subscriber(new ApiSubscriber<DeliveryLocationBean>(new SubscriberOnNextListener<DeliveryLocationBean>() {
                    @Override
                    public void onNext(DeliveryLocationBean o) {
                        // A null body leaves the last drawn map as it is. A non-null one makes
                        // initMap redraw every marker with the live rider position.
                        if (o != null) {
                            initMap(o);
                        }
                    }
                }));
    }

    @OnClick({R.id.call_runleg_iv, R.id.call_merchat_ll, R.id.refund_tv, R.id.collect_tv, R.id.expanded_iv, R.id.location_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expanded_iv:
                // Only the anchored state expands. In other states the tap does nothing.
                if (slidingLayout.getPanelState() == ANCHORED) {
                    slidingLayout.setPanelState(EXPANDED);
                }
                break;
            case R.id.call_runleg_iv:
                // Before the detail loads there is no phone number, so the tap is ignored.
                if (detailBean == null) return;
                Utils.showCommonDialog(this, "", detailBean.getPhone(), "取消", "呼叫", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        // The number is read again from detailBean when "呼叫" is confirmed and
                        // stored for call().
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
                        // Same flow as the rider button, but it uses the merchant's mobile field.
                        phoneNum = detailBean.getMobile();
                        initCallPermession();
                    }
                });
                break;
            case R.id.location_iv:
                if (detailBean == null) return;
                // Re-centers on the receiver's coordinates at the current zoom. Double.valueOf
                // throws if either string is not numeric.
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(detailBean.getEnd_lat()), Double.valueOf(detailBean.getEnd_lng())));
                mBaiduMap.animateMapStatus(status);
                break;


        }
    }

    private void order_detail() {
        // Shows the "加载中..." waiting dialog while the single detail request runs.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<OutOrderDetailBean>> observable = orderApi.order_detail(orderId);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<OutOrderDetailBean>(new SubscriberOnNextListener<OutOrderDetailBean>() {
                    @Override
                    public void onNext(OutOrderDetailBean o) {
                        if (o != null) {
                            // detailBean is set only here. The click handlers do nothing until
                            // then, and initMap reads it and assumes the detail has loaded.
                            detailBean = o;
                            deliveryId = o.getDelivery_uid();
                            // The first location poll is scheduled 10 s after the detail is set,
                            // because polling needs deliveryId and detailBean to be ready.
                            handler.postDelayed(runnable, 10000);
                            // Fills the views and then draws the first map from the detail's own
                            // coordinates.
                            initData();

                        }
                    }
                }));
    }

    private void initData() {
        // Only states 3 (picking up) and 4 (delivering) change the status line. Any other state
        // keeps the layout's text.
        switch (detailBean.getState()) {
            case 3:
                tv.setText("骑手正在取货");
                break;
            case 4:
                tv.setText("骑手正在送货");
                break;
        }

        Glide.with(this).load(detailBean.getHead()).into(runlegIconIv);
        runlegNameTv.setText(detailBean.getReal_name());
        // The satisfaction value is shown as-is with a percent sign, so 98 displays as "98%".
        satisfactionTv.setText(detailBean.getSatisfaction() + "%");
        predictTimeTv.setText(Utils.timeForMat(detailBean.getReach_time()));
        shopNameTv.setText(detailBean.getShop_name());
        // setNewData replaces the adapter rows, and notifyDataSetChanged redraws them.
        mAdapter.setNewData(detailBean.get_child());
        mAdapter.notifyDataSetChanged();
        packingPriceTv.setText("￥" + detailBean.getPacking_price());
        runlegPriceTv.setText("￥" + detailBean.getFreight());
        redpagePriceTv.setText("-￥" + detailBean.getCoupon_price());
        discountPriceTv.setText("-￥" + detailBean.getPreferential_price());
        // The count is the number of child rows, not a sum of their quantities.
        totalNumTv.setText("共计" + detailBean.get_child().size() + "件");
        // The amounts are summed with their cents, so "12.50" and "3.80" show as 16.30; each
        // price string must be a number or parseDouble throws.
        totalDiscountPriceTv.setText("￥" + Utils.priceFormat(Double.parseDouble(detailBean.getCoupon_price()) + Double.parseDouble(detailBean.getPreferential_price())));
        totalPriceTv.setText("￥" + detailBean.getTot_price());
        expectedTimeTv.setText(detailBean.getPredict_time());
        nameMobileTv.setText(detailBean.getReceiver() + " " + detailBean.getGender() + " " + detailBean.getReceiver_mobile());
        addressTv.setText(detailBean.getAddress());
        orderNumTv.setText(detailBean.getOrder_num());
        // The pay time is turned into a string before Utils.time formats it.
        orderTimeTv.setText(Utils.time(String.valueOf(detailBean.getPay_time())));
        // The proof-photo area shows only when a receive picture URL exists. Glide still runs on
        // the hidden view.
        photoLl.setVisibility(TextUtils.isEmpty(detailBean.getReceive_pic()) ? View.GONE : View.VISIBLE);
        Glide.with(this).load(detailBean.getReceive_pic()).into(photoIv);

        initMap(null);
    }

    /**
     * A null argument means the rider marker comes from the detail, if the detail has a latitude.
     * A non-null argument uses the polled position. clear() removes the old markers and info
     * window first, so each call draws the full set again rather than stacking markers.
     */
    private void initMap(DeliveryLocationBean deliveryLocationBean) {
        mBaiduMap.clear();
        LatLng runleg_point = null;
        if (deliveryLocationBean == null) {
            // An empty delivery latitude means no rider marker, and runleg_point stays null.
            if (!TextUtils.isEmpty(detailBean.getDelivery_lat())) {
                BitmapDescriptor runleg_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_runleg_img);
                runleg_point = new LatLng(Double.valueOf(detailBean.getDelivery_lat()), Double.valueOf(detailBean.getDelivery_lng()));
                OverlayOptions option = new MarkerOptions()
                        .position(runleg_point)
                        .icon(runleg_bitmap);
                mBaiduMap.addOverlay(option);
            }
        } else {
            BitmapDescriptor runleg_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_runleg_img);
            runleg_point = new LatLng(Double.valueOf(deliveryLocationBean.getDelivery_lat()), Double.valueOf(deliveryLocationBean.getDelivery_lng()));
            OverlayOptions option = new MarkerOptions()
                    .position(runleg_point)
                    .icon(runleg_bitmap);
            mBaiduMap.addOverlay(option);
            Log.e("rider", "更新跑腿位置");
        }
        BitmapDescriptor shop_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_shop_img);
        // The shop marker uses the detail's start coordinates. The receiver marker below uses the
        // end coordinates. Both are read from detailBean on every call, so detailBean must already
        // be set.
        LatLng shop_point = new LatLng(Double.valueOf(detailBean.getStart_lat()), Double.valueOf(detailBean.getStart_lng()));
        OverlayOptions option = new MarkerOptions()
                .position(shop_point)
                .icon(shop_bitmap);
        mBaiduMap.addOverlay(option);

        LatLng receiver_point = new LatLng(Double.valueOf(detailBean.getEnd_lat()), Double.valueOf(detailBean.getEnd_lng()));
        BitmapDescriptor receiver_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_receiver_img);
        OverlayOptions op1 = new MarkerOptions()
                .position(receiver_point)
                .icon(receiver_bitmap);
        mBaiduMap.addOverlay(op1);

        // Which point to center on depends on whether the detail had a rider latitude, not on the
        // polled bean. With a detail latitude the map follows runleg_point. Without one, it
        // centers on the receiver, even when a polled position was drawn.
        if (!TextUtils.isEmpty(detailBean.getDelivery_lat())) {
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(runleg_point);
            mBaiduMap.animateMapStatus(status);
        } else {
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(receiver_point);
            mBaiduMap.animateMapStatus(status);
        }

        // With no rider point yet, there is no bubble to show.
        if (runleg_point == null) return;
        TextView textView = new TextView(this);
        // The bubble is a TextView drawn on the dhk background, with extra bottom padding.
        textView.setBackgroundResource(R.drawable.dhk);
        textView.setPadding(SizeUtils.dp2px(14), SizeUtils.dp2px(10), SizeUtils.dp2px(14), SizeUtils.dp2px(20));
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        // Both texts use the distance from the detail, so polling moves the bubble but does not
        // change its number. In other states the bubble has no text.
        switch (detailBean.getState()) {
            case 3:

                textView.setText("距离商家" + Utils.distanceFormat(detailBean.getDistance()));
                break;
            case 4:

                textView.setText("距离您" + Utils.distanceFormat(detailBean.getDistance()));
                break;
        }
          BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(textView);
          // The −35dp y offset raises the bubble above the rider marker's position.
          InfoWindow mInfoWindow = new InfoWindow(bitmapDescriptor, runleg_point, -SizeUtils.dp2px(35), null);
          mBaiduMap.showInfoWindow(mInfoWindow);

    }

    private void initCallPermession() {
        // Runtime permission checks apply only from Android M. Older versions grant CALL_PHONE at
        // install, so they dial at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When permission is missing this only asks for it with request code 0. Dialing
                // does not happen in this branch.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                call();
            }

        } else {
            call();
        }
    }

    /**
     * The lint warning is suppressed because this is reached only through initCallPermession's
     * permission check.
     */
    @SuppressLint("MissingPermission")
    private void call() {
        // ACTION_CALL dials right away rather than opening the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so the runnable stops posting after the activity is gone, and
        // then releases the MapView.
        handler.removeCallbacks(runnable);
        mapView.onDestroy();
    }
}
