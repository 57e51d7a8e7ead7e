/*
 * Shows one courier order: a request loads its details into the views and the AMap map, and a
 * repeating poll moves the courier's marker. initVariables reads the order id, initViews sets up
 * the toolbar, map and sliding panel, and loadData starts the detail request and prepares the
 * poll. When the detail arrives it is kept in detailBean, the views are filled, initMap draws the
 * markers, and the first poll is posted 10 s later. Each poll result redraws the map through
 * initMap, and the poll repeats until onDestroy removes it.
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.DeliveryLocationBean;
import com.example.administrator.headpointclient.bean.RunlegOrderDetailBean;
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

import rx.Observable;

public class RunlegOrderDetailGaodeMapActivity extends BaseActivity {
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.name_mobile_tv)
    TextView nameMobileTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.photo_ll)
    RelativeLayout photoLl;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.freight_price_tv)
    TextView freightPriceTv;
    @BindView(R.id.runleg_price_tv)
    TextView runlegPriceTv;
    @BindView(R.id.predict_time_tv)
    TextView predictTimeTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.call_runleg_iv)
    ImageView callRunlegIv;
    @BindView(R.id.map_Rl)
    RelativeLayout mapRl;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.runleg_icon_iv)
    CircleImageView runlegIconIv;
    @BindView(R.id.runleg_name_tv)
    TextView runlegNameTv;
    @BindView(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.call_rl)
    RelativeLayout callRl;
    @BindView(R.id.buy_address_tv)
    TextView buyAddressTv;
    @BindView(R.id.buy_name_mobile_tv)
    TextView buyNameMobileTv;
    @BindView(R.id.buy_address_tv1)
    TextView buyAddressTv1;
    @BindView(R.id.state_ll_1)
    LinearLayout stateLl1;
    @BindView(R.id.state_ll_2)
    LinearLayout stateLl2;
    @BindView(R.id.expanded_iv)
    ImageView expandedIv;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;

    private CustomToolbarHelper helper;
    /**
     * -1 means no id was passed in the intent; loadData then skips the detail request, so neither
     * the map markers nor the polling ever start.
     */
    private int orderId = -1;

    private AMap aMap;

    /**
     * Stays null until the detail request succeeds. The click handlers check for null, but initMap
     * reads it without a check, so initMap must only run once it is set; both of its callers run
     * only after that point.
     */
    private RunlegOrderDetailBean detailBean;
    /**
     * Set only after the user confirms the call dialog, and read by call() when the intent is
     * built.
     */
    private String phoneNum;
    private Handler handler;
    /**
     * Posts itself again after each run, so one post from the detail callback becomes a poll every
     * 10 s.
     */
    private Runnable locationRunnable;
    /**
     * Courier id sent with each location poll; it is 0 until the detail response sets it, which
     * happens before the first poll is posted.
     */
    private int deliveryId;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Passing the current value as the default keeps -1 when the extra is missing.
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_runleg_order_detail_gaode_map);
        ButterKnife.bind(this);
        // The map view gets the saved state here, and this activity passes on its onResume,
        // onPause and onDestroy to it as well; both are needed for the map to run.
        mapView.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("订单详情");
        helper.showToolBarLeftBack();
        aMap = mapView.getMap();

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        slidingLayout.setCoveredFadeColor(Color.TRANSPARENT);
        slidingLayout.setPanelHeight(SizeUtils.dp2px(100f));
        // Anchor point is a fraction of the panel's travel. For example, at density 3 on a 1920 px
        // screen: up = 1920 - 195 = 1725 and upF = 150, so the anchor is about 0.087.
        int up = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(15 + 50);
        float upF = SizeUtils.dp2px(50f);
        float anchorPoint = upF / up;
        slidingLayout.setAnchorPoint(anchorPoint);
        // Starts anchored, so a strip of the panel shows above the map.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // A collapsed panel snaps back to anchored, so anchored is the lowest state the
                // panel stays in.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Without an order id there is no detail request, and so no polling.
        if (orderId != -1) {
            runlegOrderDetail();
        }
        // Handler() with no arguments is bound to the looper of the thread running loadData, and
        // the runnable runs on that thread.
        handler = new Handler();
        locationRunnable = new Runnable() {
            @Override
            public void run() {
                delivery_user_location();
                // Posts itself again after each request. The requests are async, so polls repeat
                // every 10 s even if an earlier response has not yet returned.
                handler.postDelayed(this, 10000);
            }
        };
    }

    /**
     * 定位骑手位置
     */
    private void delivery_user_location() {
        // A new API instance is built on every poll.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(OrderApi.class);
        // Uses the courier id copied from the detail response.
        Observable<ResponseEntity<DeliveryLocationBean>> observable = orderApi.delivery_user_location(deliveryId);
        // The poll runs quietly, with no waiting dialog and no error text shown on each 10 s
        // request.
        RxHttp.with(this).setObservable(observable).
                setShowWaitingDialog(false).
                setShowErrorStr(false).
                subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<DeliveryLocationBean>() {
                    @Override
                    public void onNext(DeliveryLocationBean o) {
                        // A null result leaves the previous markers on the map unchanged.
                        if (o != null) {
                            initMap(o);
                        }
                    }
                }));
    }

    @OnClick({R.id.location_iv, R.id.expanded_iv, R.id.call_runleg_iv, R.id.collect_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_runleg_iv:
                // Taps before the detail arrives are ignored.
                if (detailBean == null) return;
                Utils.showCommonDialog(this, "", detailBean.getPhone(),
                        "取消", "呼叫", new OnCommonDialogRightClick() {
                            @Override
                            public void onClick() {
                                // The number is captured only when the right-hand button of the
                                // dialog is pressed.
                                phoneNum = detailBean.getPhone();
                                initCallPremession();
                            }
                        });

                break;
            case R.id.expanded_iv:
                // Expands only from the anchored state; a tap while already expanded does nothing.
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                break;

            case R.id.location_iv:
                if (detailBean == null) return;
                // Double.valueOf throws on null or non-numeric end coordinates.
                LatLng latLng = new LatLng(Double.valueOf(detailBean.getEnd_lat()), Double.valueOf(detailBean.getEnd_lng()));
                // Recenters on the receiver at zoom 18 with a tilt of 30 and a bearing of 30, the
                // same view that initMap uses.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 30)));
                break;
        }
    }

    /**
     * On API 23 and above, CALL_PHONE is checked at runtime: if it is missing, permission is
     * requested with request code 0 and no call is placed here. Otherwise, or below API 23, where
     * the permission comes with the install, the call goes ahead at once.
     */
    private void initCallPremession() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(RunlegOrderDetailGaodeMapActivity.this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(RunlegOrderDetailGaodeMapActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                call();
            }
        } else {
            call();
        }
    }

    @SuppressLint("MissingPermission")
    private void call() {
        // ACTION_CALL places the call directly without the dialer's confirmation, which is why the
        // CALL_PHONE permission flow runs first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    private void runlegOrderDetail() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<RunlegOrderDetailBean>> observable = orderApi.runleg_order_detail(orderId);
        // Unlike the poll, this request shows a waiting dialog while it loads.
        RxHttp.with(this).setObservable(observable).
                setShowWaitingDialog(true, "加载中...").
                subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<RunlegOrderDetailBean>() {
                    @Override
                    public void onNext(RunlegOrderDetailBean o) {
                        // detailBean must be set before initDataView, which reads it. deliveryId
                        // must be set before the poll is posted, because the first poll reads it
                        // 10 s later.
                        if (o != null) {
                            detailBean = o;
                            initDataView();
                            deliveryId = o.getDelivery_uid();
                            // A second successful detail response would post the runnable again,
                            // giving two polling chains.
                            handler.postDelayed(locationRunnable, 10000);
                        }
                    }
                }));
    }

    private void initDataView() {
        Glide.with(this).load(detailBean.getHead()).into(runlegIconIv);
        runlegNameTv.setText(detailBean.getReal_name());
        satisfactionTv.setText(detailBean.getSatisfaction() + "%");

        // Type 1 fills the first start-address block and types 2 and 3 fill the second, with the
        // receiver's name, gender and mobile. Any other type leaves both blocks as the layout set
        // them.
        switch (detailBean.getType()) {
            case 1:
                stateLl1.setVisibility(View.VISIBLE);
                buyAddressTv1.setText(detailBean.getStart_address());
                break;
            case 2:
            case 3:
                stateLl2.setVisibility(View.VISIBLE);
                buyAddressTv.setText(detailBean.getStart_address());
                buyNameMobileTv.setText(detailBean.getStart_receiver() + " (" + detailBean.getStart_gender() + ") " + detailBean.getStart_mobile());
                break;
        }

        goodsNameTv.setText(detailBean.getDescription());
        nameMobileTv.setText(detailBean.getEnd_receiver() + " (" + detailBean.getEnd_gender() + ") " + detailBean.getEnd_mobile());
        addressTv.setText(detailBean.getEnd_address());
        orderNumTv.setText(detailBean.getOrder_num());
        // add_time is turned into a string before formatting.
        orderTimeTv.setText(Utils.time(String.valueOf(detailBean.getAdd_time())));
        freightPriceTv.setText(" ￥" + detailBean.getFreight());
        runlegPriceTv.setText("  ￥" + detailBean.getTip_price());
        predictTimeTv.setText(Utils.timeForMat(detailBean.getReach_time()));
        // The remark row is hidden when the remark is null or empty, and the text is set to "" in
        // that case.
        remarkLl.setVisibility(TextUtils.isEmpty(detailBean.getRemark()) ? View.GONE : View.VISIBLE);
        remarkTv.setText(TextUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());
        // The photo row shows only when the order has a receive picture. Glide is still called
        // either way.
        photoLl.setVisibility(!TextUtils.isEmpty(detailBean.getReceive_pic()) ? View.VISIBLE : View.GONE);
        Glide.with(this).load(detailBean.getReceive_pic()).into(photoIv);

        // Passing null makes initMap use the courier coordinates stored in the detail rather than
        // a polled position.
        initMap(null);
    }

    private void initMap(DeliveryLocationBean bean) {
        // Every call redraws from scratch, so polling replaces the markers instead of adding more
        // on each pass.
        aMap.clear();
        LatLng runlegLat = null;

        // With no polled bean, a courier marker is drawn only when the detail has a courier
        // latitude; otherwise runlegLat stays null.
        if (bean == null) {
            if (!TextUtils.isEmpty(detailBean.getDelivery_lat())) {
                MarkerOptions runlegOp = new MarkerOptions();
                runlegOp.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_runleg_img)));
                runlegLat = new LatLng(Double.valueOf(detailBean.getDelivery_lat()), Double.valueOf(detailBean.getDelivery_lng()));
                runlegOp.position(runlegLat);
                // Only states 6 and 4 give the marker a title and snippet; in other states the
                // marker is drawn with no info text. The distance comes from the detail, so
                // polling does not update it.
                switch (detailBean.getState()) {
                    case 6:
                        runlegOp.title("骑手正在取货");
                        runlegOp.snippet("距离您" + Utils.distanceFormat(detailBean.getDistance()));
                        break;
                    case 4:
                        if (detailBean.getType() != 1) {
                            runlegOp.title("骑手正在取货");
                            runlegOp.snippet("距离商家" + Utils.distanceFormat(detailBean.getDistance()));
                        } else {
                            // For type 1 in state 4, the snippet depends on whether the start
                            // address is one of two fixed texts. equals throws if the start
                            // address is null.
                            if (detailBean.getStart_address().equals("就近购买") || detailBean.getStart_address().equals("骑手就近购买")) {
                                runlegOp.title("骑手正在送货");
                                runlegOp.snippet("就近购买");
                            } else {
                                runlegOp.title("骑手正在送货");
                                runlegOp.snippet("骑手帮买中");
                            }
                        }
                        break;
                }
                Marker runlegMarker = aMap.addMarker(runlegOp);
                runlegMarker.showInfoWindow();
            }
        } else {
            // A polled position always gets a marker, using the polled coordinates, while the
            // title and snippet still come from the state in the detail.
            MarkerOptions runlegOp = new MarkerOptions();
            runlegOp.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_runleg_img)));
            runlegLat = new LatLng(Double.valueOf(bean.getDelivery_lat()), Double.valueOf(bean.getDelivery_lng()));
            runlegOp.position(runlegLat);
            switch (detailBean.getState()) {
                case 6:
                    runlegOp.title("骑手正在取货");
                    runlegOp.snippet("距离您" + Utils.distanceFormat(detailBean.getDistance()));
                    break;
                case 4:
                    if (detailBean.getType() != 1) {
                        runlegOp.title("骑手正在取货");
                        runlegOp.snippet("距离商家" + Utils.distanceFormat(detailBean.getDistance()));
                    } else {
                        if (detailBean.getStart_address().equals("就近购买") || detailBean.getStart_address().equals("骑手就近购买")) {
                            runlegOp.title("骑手正在送货");
                            runlegOp.snippet("就近购买");
                        } else {
                            runlegOp.title("骑手正在送货");
                            runlegOp.snippet("骑手帮买中");
                        }
                    }
                    break;
            }
            Marker runlegMarker = aMap.addMarker(runlegOp);
            runlegMarker.showInfoWindow();
        }

        // Only non-type-1 orders have a shop marker, placed at the start coordinates.
        if (detailBean.getType() != 1) {
            MarkerOptions shopOp = new MarkerOptions();
            LatLng shopLat = new LatLng(Double.valueOf(detailBean.getStart_lat()), Double.valueOf(detailBean.getStart_lng()));
            shopOp.position(shopLat);
            shopOp.draggable(false);
            shopOp.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_shop_img)));

            aMap.addMarker(shopOp);
        }

        // The receiver marker is always drawn at the end coordinates.
        MarkerOptions receiverOp = new MarkerOptions();
        LatLng receiverLat = new LatLng(Double.valueOf(detailBean.getEnd_lat()), Double.valueOf(detailBean.getEnd_lng()));
        receiverOp.position(receiverLat);
        receiverOp.draggable(false);
        receiverOp.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_receiver_img)));

        aMap.addMarker(receiverOp);

        // The camera target depends on the detail's courier latitude, not on whether a polled bean
        // was passed. A polled courier is centered only if the detail also had a latitude;
        // otherwise the camera goes to the receiver. Each redraw moves the camera again, so every
        // 10 s poll undoes any pan the user made.
        if (!TextUtils.isEmpty(detailBean.getDelivery_lat())) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(runlegLat, 18, 30, 30)));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(receiverLat, 18, 30, 30)));
        }
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Removing the runnable stops the poll; without this it would keep posting itself after
        // the activity is gone.
        handler.removeCallbacks(locationRunnable);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map is paused after the base class's onPause, the reverse of the order used in
        // onResume.
        mapView.onPause();
    }
}
