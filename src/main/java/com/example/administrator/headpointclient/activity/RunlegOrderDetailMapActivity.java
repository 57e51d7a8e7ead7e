/*
 * Shows one errand order as a Baidu map with a sliding detail panel above it, and keeps the
 * rider's position on the map updated. initVariables reads the order id from the launching intent.
 * initViews binds the views, sets the map to zoom 18 and rests the panel at its anchor. loadData
 * requests the order detail and prepares a self-reposting location poll. When the detail arrives
 * it fills the panel, draws the markers with initMap(null), stores the rider id and starts the
 * poll. Each poll then redraws the map from the fresh location, and onDestroy stops the poll.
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

public class RunlegOrderDetailMapActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.runleg_icon_iv)
    CircleImageView runlegIconIv;
    @BindView(R.id.runleg_name_tv)
    TextView runlegNameTv;
    @BindView(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @BindView(R.id.call_runleg_iv)
    ImageView callRunlegIv;
    @BindView(R.id.buy_address_tv1)
    TextView buyAddressTv1;
    @BindView(R.id.state_ll_1)
    LinearLayout stateLl1;
    @BindView(R.id.buy_address_tv)
    TextView buyAddressTv;
    @BindView(R.id.buy_name_mobile_tv)
    TextView buyNameMobileTv;
    @BindView(R.id.state_ll_2)
    LinearLayout stateLl2;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.name_mobile_tv)
    TextView nameMobileTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.freight_price_tv)
    TextView freightPriceTv;
    @BindView(R.id.runleg_price_tv)
    TextView runlegPriceTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.predict_time_tv)
    TextView predictTimeTv;
    @BindView(R.id.photo_ll)
    RelativeLayout photoLl;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.map_Rl)
    RelativeLayout mapRl;
    @BindView(R.id.call_rl)
    RelativeLayout callRl;

    @BindView(R.id.expanded_iv)
    ImageView expandedIv;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;


    private CustomToolbarHelper helper;

    /**
     * -1 means no "orderId" extra was supplied; loadData then skips the detail request, so the
     * location poll is never started either.
     */
    private int orderId = -1;
    /**
     * Null until the detail request succeeds; initMap and the click handlers read it, so they can
     * only do real work after that response.
     */
    private RunlegOrderDetailBean detailBean;
    private BaiduMap mBaiduMap;
    private String phoneNum;
    private int time;
    /**
     * Created when the activity is built, so it posts to the main thread; both the poll and its
     * removal in onDestroy go through this one handler.
     */
    private Handler handler = new Handler();
    private Runnable locationRunnable;
    /**
     * Stays 0 until the order detail supplies the rider's uid; the poll starts only after that
     * assignment.
     */
    private int deliveryId;


    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Keeps -1 as the default when the extra is missing.
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_runleg_order_detail_map);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this,toolbar);
        helper.showToolBarTitle("订单详情");
        helper.showToolBarLeftBack();
        mBaiduMap = mapView.getMap();
        // The built-in zoom buttons are hidden; the zoom stays at the level set just below.
        mapView.showZoomControls(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.zoomTo(18f);
        mBaiduMap.setMapStatus(mapstatusupdate);




        // A fade colour of 0 is fully transparent, so the map under the panel is not dimmed.
        slidingLayout.setCoveredFadeColor(0);
        // The collapsed panel height is 100dp.
        slidingLayout.setPanelHeight(SizeUtils.dp2px(100));

        // Usable height is the screen height minus 65dp. At density 3 on a 1920px screen that is
        // 1920 - 195 = 1725px.
        int screenHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(65);

        int px = SizeUtils.dp2px(50);

        float anchor = px;

        // The anchor is a fraction of that height. At density 3 this is 150 / 1725 ≈ 0.087, so the
        // anchored panel stands about 50dp above its collapsed position.
        float anchorPoint = anchor / screenHeight;

        slidingLayout.setAnchorPoint(anchorPoint);

        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Any drop to COLLAPSED is pushed back to ANCHORED, so the lowest state the panel
                // rests in is the anchor.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }

        });


    }



    @Override
    protected void loadData() {
        if (orderId != -1) {
            runlegOrderDetail();
        }
        // The runnable is built here, but it is first posted only from the detail response, once
        // deliveryId is known. After that it posts itself again every 10 seconds until onDestroy
        // removes it.
        locationRunnable = new Runnable() {
            @Override
            public void run() {
                delivery_user_location();
                handler.postDelayed(locationRunnable,10000);
            }
        };
    }


    /**
     * Asks for the rider's current location by deliveryId and, if the result is non-null, redraws
     * every marker with it. Waiting dialog and error text are off, because the request repeats
     * every 10 seconds in the background.
     */
    private  void delivery_user_location(){//配送员位置
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<DeliveryLocationBean>> observable = orderApi.delivery_user_location(deliveryId);
        SubscriberOnNextListener<DeliveryLocationBean> listener = new SubscriberOnNextListener<DeliveryLocationBean>() {


            @Override
            public void onNext(DeliveryLocationBean location) {
                if (location != null){
                    initMap(location);
                }
            }
        };
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(false).setShowErrorStr(false).subscriber(new ApiSubscriber<DeliveryLocationBean>(listener));
    }

    /**
     * Loads the order with a waiting dialog shown. On a non-null result it stores the bean, fills
     * the views and map, records the rider uid, and only then schedules the first location poll 10
     * seconds later.
     */
    private void runlegOrderDetail() {//订单详情
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<RunlegOrderDetailBean>> observable = orderApi.runleg_order_detail(orderId);

        SubscriberOnNextListener<RunlegOrderDetailBean> listener = new SubscriberOnNextListener<RunlegOrderDetailBean>() {


            @Override
            public void onNext(RunlegOrderDetailBean detail) {
                if (detail != null) {
                    detailBean = detail;
                    initDataView();
                    deliveryId = detail.getDelivery_uid();
                    // Posting here, after deliveryId is set, keeps the first poll from asking for
                    // rider 0.
                    handler.postDelayed(locationRunnable,10000);
                }
            }
        };
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "加载中...").subscriber(new ApiSubscriber<RunlegOrderDetailBean>(listener));
    }

    /**
     * Copies detailBean into the panel. The order type picks the start section: type 1 shows only
     * a purchase address, while types 2 and 3 also show the sender. For any other type, both
     * sections keep their layout visibility.
     */
    private void initDataView() {
        Glide.with(this).load(detailBean.getHead()).into(runlegIconIv);
        runlegNameTv.setText(detailBean.getReal_name());
        satisfactionTv.setText(detailBean.getSatisfaction() + "%");
        switch (detailBean.getType()) {
            case 1:
                stateLl1.setVisibility(View.VISIBLE);
                buyAddressTv1.setText(detailBean.getStart_address());
                break;
            case 2:
            case 3:
                stateLl2.setVisibility(View.VISIBLE);
                buyAddressTv.setText(detailBean.getStart_address());
                // Builds "receiver (gender) mobile"; for example "A", "M" and "123" give "A (M)
                // 123". The same format is used for the end receiver below.
                buyNameMobileTv.setText(detailBean.getStart_receiver() + " (" + detailBean.getStart_gender() + ") " + detailBean.getStart_mobile());
                break;
        }
        goodsNameTv.setText(detailBean.getDescription());
        nameMobileTv.setText(detailBean.getEnd_receiver() + " (" + detailBean.getEnd_gender() + ") " + detailBean.getEnd_mobile());
        addressTv.setText(detailBean.getEnd_address());

        orderNumTv.setText(detailBean.getOrder_num());
        // add_time is turned into a String before Utils.time formats it.
        orderTimeTv.setText(Utils.time(String.valueOf(detailBean.getAdd_time())));
        freightPriceTv.setText(" ￥" + detailBean.getFreight());
        runlegPriceTv.setText("  ￥" + detailBean.getTip_price());

        time = detailBean.getReach_time() ;
        predictTimeTv.setText(Utils.timeForMat(detailBean.getReach_time()));
        // The remark row is hidden when the remark is null or empty, and the text is then set to
        // "" so no stale value stays.
        remarkLl.setVisibility(TextUtils.isEmpty(detailBean.getRemark()) ? View.GONE : View.VISIBLE);
        remarkTv.setText(TextUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());

        // The photo row is hidden when there is no receipt picture, although Glide is still asked
        // to load into photoIv.
        photoLl.setVisibility(TextUtils.isEmpty(detailBean.getReceive_pic()) ? View.GONE : View.VISIBLE);
        Glide.with(this).load(detailBean.getReceive_pic()).into(photoIv);

        // Null tells initMap to take the rider position from the order detail, since no polled
        // location exists yet.
        initMap(null);



    }

    /**
     * Redraws the map from scratch. It draws the rider marker, a shop marker for types other than
     * 1, and the receiver marker, then recentres the map and may show a status bubble over the
     * rider.
     */
    private void initMap(DeliveryLocationBean bean) {//添加地图点
        // Clearing first stops each 10-second poll from stacking a new set of markers on the old
        // ones.
        mBaiduMap.clear();

        LatLng ll = null;
        // With no polled location, the rider marker is drawn only if the order detail carries a
        // latitude; otherwise ll stays null.
        if (bean == null) {//使用订单详情中的位置
            if (!TextUtils.isEmpty(detailBean.getDelivery_lat())) {
                BitmapDescriptor riderBitMap = BitmapDescriptorFactory.fromResource(R.drawable.icon_runleg_img);
                 ll = new LatLng(Double.valueOf(detailBean.getDelivery_lat()), Double.valueOf(detailBean.getDelivery_lng()));
                OverlayOptions riderOp = new MarkerOptions().position(ll).icon(riderBitMap);
                mBaiduMap.addOverlay(riderOp);
            }
        } else {//使用最新获取的位置
            BitmapDescriptor riderBitMap = BitmapDescriptorFactory.fromResource(R.drawable.icon_runleg_img);
            ll = new LatLng(Double.valueOf(bean.getDelivery_lat()), Double.valueOf(bean.getDelivery_lng()));
            OverlayOptions riderOp = new MarkerOptions().position(ll).icon(riderBitMap);
            mBaiduMap.addOverlay(riderOp);
        }

        // Types other than 1 have a fixed start point, so it gets a shop marker at the start
        // coordinates.
        if (detailBean.getType()!=1){
            BitmapDescriptor shopBitMap = BitmapDescriptorFactory.fromResource(R.drawable.icon_shop_img);
            LatLng shopMarker = new LatLng(Double.valueOf(detailBean.getStart_lat()), Double.valueOf(detailBean.getStart_lng()));
            OverlayOptions shopOp = new MarkerOptions().position(shopMarker).icon(shopBitMap);
            mBaiduMap.addOverlay(shopOp);
        }

        // The receiver marker is always drawn, from the order's end coordinates.
        LatLng reeevLatLng = new LatLng(Double.valueOf(detailBean.getEnd_lat()), Double.valueOf(detailBean.getEnd_lng()));
        BitmapDescriptor receiverBitMap = BitmapDescriptorFactory.fromResource(R.drawable.icon_receiver_img);
        OverlayOptions receiverOp = new MarkerOptions().position(reeevLatLng).icon(receiverBitMap);
        mBaiduMap.addOverlay(receiverOp);

        // The map is centred on the rider when the order detail had a rider latitude, and on the
        // receiver otherwise. This choice rests on detailBean even when a polled location was
        // passed in.
        if (!TextUtils.isEmpty(detailBean.getDelivery_lat())) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
        }else {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(reeevLatLng);
            mBaiduMap.animateMapStatus(u);
        }

        // With no rider point yet, there is no bubble to show.
        if (ll == null) return;
        // The bubble is a TextView turned into a bitmap with fromView. Its bottom padding of 20dp
        // is larger than the 10dp top padding.
        TextView tv = new TextView(this);
        tv.setBackgroundResource(R.drawable.dhk);

        tv.setPadding(SizeUtils.dp2px(14),SizeUtils.dp2px(10),SizeUtils.dp2px(14),SizeUtils.dp2px(20));
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        // Only states 4 and 6 get a bubble; any other state shows just the markers. Every bubble
        // sits 35dp above the rider point because of the negative y offset.
        switch (detailBean.getState()){
            case 4:
                //显示配送员上方消息
                if (detailBean.getType() == 1){
                    if (detailBean.getStart_address().equals("就近购买") || detailBean.getStart_address().equals("骑手就近购买")) {
                        tv.setText("就近购买");
                        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromView(tv);
                        InfoWindow mInfoWindow = new InfoWindow(mCurrentMarker, ll, -SizeUtils.dp2px(35), null);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    } else {
                        tv.setText(("骑手帮买中"));
                        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromView(tv);
                        InfoWindow mInfoWindow = new InfoWindow(mCurrentMarker, ll, -SizeUtils.dp2px(35), null);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }
                }else {
                    tv.setText("距离商家"+ Utils.distanceFormat(detailBean.getDistance()));
                    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromView(tv);
                    InfoWindow mInfoWindow = new InfoWindow(mCurrentMarker, ll, -SizeUtils.dp2px(35), null);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                }
                break;
            case 6:
                //显示配送员上方消息
                tv.setText("距离您"+Utils.distanceFormat(detailBean.getDistance()));
                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromView(tv);
                InfoWindow mInfoWindow = new InfoWindow(mCurrentMarker, ll, -SizeUtils.dp2px(35), null);
                mBaiduMap.showInfoWindow(mInfoWindow);
                break;
        }



    }


    /**
     * Each handled case returns early when the detail has not loaded yet, except expanded_iv,
     * which only touches the panel.
     */
    @OnClick({R.id.call_runleg_iv, R.id.expanded_iv, R.id.location_iv, R.id.collect_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_runleg_iv:
                if (detailBean == null) return;
                // Shows the rider's phone in a confirm dialog. The number is copied into phoneNum
                // only when the user picks the right-hand "call" button, before the permission
                // check.
                Utils.showCommonDialog(RunlegOrderDetailMapActivity.this, "", detailBean.getPhone(), "取消", "呼叫", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        phoneNum = detailBean.getPhone();
                        initCallPremession();
                    }
                });
                break;
            case R.id.expanded_iv:
                // Expands the panel only from ANCHORED; in any other state the tap does nothing.
                if (slidingLayout.getPanelState()== SlidingUpPanelLayout.PanelState.ANCHORED){
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                break;
            case R.id.location_iv:
                if (detailBean == null) return;
                // Recentres the map on the receiver's end coordinates without changing the zoom.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(detailBean.getEnd_lat()), Double.valueOf(detailBean.getEnd_lng())));
                mBaiduMap.animateMapStatus(u);
                break;
        }
    }

    /**
     * From API 23 on, CALL_PHONE is a runtime permission. If it is not granted yet, it is
     * requested with request code 0 and no call is placed here; on older versions the call goes
     * out directly.
     */
    private void initCallPremession() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(RunlegOrderDetailMapActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(RunlegOrderDetailMapActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            }else {
                call();
            }
        }else {
            call();
        }
    }

    @SuppressLint("MissingPermission")
    private void call(){
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the 10-second chain, so no poll runs after the map view has
        // been destroyed on the next line.
        handler.removeCallbacks(locationRunnable);
        mapView.onDestroy();
    }

}
