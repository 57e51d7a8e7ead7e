/*
 * Shows the details of one coupon order. The order id arrives in the launching intent, and
 * loadData fetches the order once through OrderApi. The reply is kept in detailBean and written
 * into the bound views and the coupon list adapter. The three click targets act only once
 * detailBean is set: they ask for a refund, phone the shop after a confirm dialog and a permission
 * check, or offer a list of map apps that navigate to the shop. A successful refund request closes
 * the screen.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.CouponOrderDetailAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.CouponOrderDetailBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnMessageListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.utils.NavigationUtil;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 功能:优惠券订单详情
 */

public class CouponOrderDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_complete_ll)
    LinearLayout orderCompleteLl;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.goods_iv)
    ImageView goodsIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goods_reference_price_tv)
    TextView goodsReferencePriceTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.refund_tv)
    TextView refundTv;
    @BindView(R.id.refund_rl)
    RelativeLayout refundRl;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.shop_name_tv1)
    TextView shopNameTv1;
    @BindView(R.id.shop_address_tv)
    TextView shopAddressTv;
    @BindView(R.id.call_shop_tv)
    ImageView callShopTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.buy_order_tv)
    TextView buyOrderTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.pay_time_ll)
    LinearLayout payTimeLl;

    private CustomToolbarHelper helper;
    /**
     * Stays -1 when the intent carries no "orderId" extra, and loadData treats -1 as no order, so
     * no request is made.
     */
    private int orderId = -1;
    private CouponOrderDetailAdapter mAdapter;
    /**
     * Starting list handed to the adapter; initData later passes the server's coupon list to
     * setNewData.
     */
    private List<CouponOrderDetailBean.CouponListBean> beanList = new ArrayList<>();
    /**
     * Null until the detail request returns a non-null body. onViewClicked ignores every click
     * while it is null, and the refund, call and map actions all read from it.
     */
    private CouponOrderDetailBean detailBean;
    /**
     * Passed to NavigationUtil.checkPage and then used as the items of the map chooser dialog. The
     * chosen text must match a name in openThirdPartyMap to do anything.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Passing the current value as the default keeps -1 when the extra is missing.
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_coupon_order_detail);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set; the toolbar helper below needs the bound toolbar.
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("订单详情");
        helper.showToolBarLeftBack();

        mAdapter = new CouponOrderDetailAdapter(beanList);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's nested scrolling, so it does not dispatch nested scroll events to a
        // scrolling parent.
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        if (orderId != -1) {
            order_coupon_detail();
        }
    }

    private void order_coupon_detail() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(CouponOrderDetailActivity.this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<CouponOrderDetailBean>> observable = orderApi.order_coupon_detail(orderId, 0, 0);
        // Shows a waiting dialog during the request. A null reply is ignored, which leaves
        // detailBean as it was and the views unfilled.
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "加载中...").subscriber(new ApiSubscriber<CouponOrderDetailBean>(new SubscriberOnNextListener<CouponOrderDetailBean>() {
            @Override
            public void onNext(CouponOrderDetailBean o) {
                if (o != null) {
                    detailBean = o;
                    initData();
                }
            }
        }));
    }

    private void initData() {
        // Only statuses 1, 2 and 4 change visibility: 1 shows the refund row, 2 shows the
        // completed block, and 4 hides the pay-time row. Any other status keeps the layout's
        // default visibility.
        switch (detailBean.getStatus()) {
            case 1:
                refundRl.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderCompleteLl.setVisibility(View.VISIBLE);
                break;
            case 4:
                payTimeLl.setVisibility(View.GONE);
                break;
        }
        shopNameTv.setText(detailBean.getShop_name());
        shopNameTv1.setText(detailBean.getShop_name());
        Glide.with(this).load(detailBean.getGoods_pic()).into(goodsIv);
        goodsNameTv.setText(detailBean.getGoods_name());
        goodsPriceTv.setText("￥" + detailBean.getPrice());
        goodsReferencePriceTv.setText("￥" + detailBean.getReference_price());
        goodsNumTv.setText("x" + detailBean.getAmount());
        // The adapter gets the coupon list here and is then told to redraw every row.
        mAdapter.setNewData(detailBean.getCoupon_list());
        mAdapter.notifyDataSetChanged();

        shopAddressTv.setText(detailBean.getAddress());
        orderNumTv.setText(detailBean.getOrder_num());
        buyOrderTv.setText(detailBean.getMobile());

        // Times are turned into strings before formatting; the validity line joins the formatted
        // start and end times with 至 between them.
        payTimeTv.setText(Utils.time(String.valueOf(detailBean.getPay_time())));
        endTimeTv.setText(Utils.forTime(String.valueOf(detailBean.getStart_time())) + "至" + Utils.forTime(String.valueOf(detailBean.getEnd_time())));
        totalNumTv.setText(String.valueOf(detailBean.getAmount()));
        totalPriceTv.setText("￥" + detailBean.getTot_price());
    }

    @OnClick({R.id.refund_tv, R.id.call_shop_tv, R.id.navigation_ll})
    public void onViewClicked(View view) {
        // Clicks before the detail reply arrives do nothing, because each action below reads
        // detailBean.
        if (detailBean == null) return;
        switch (view.getId()) {
            case R.id.refund_tv:
                Utils.showCommonDialog(this, "提示", "确认申请退款?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        apply_refund();
                    }
                });
                break;
            case R.id.call_shop_tv:
                Utils.showCommonDialog(this, "", detailBean.getShop_mobile(), "取消", "呼叫", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        initCallPermession();
                    }
                });
                break;
            case R.id.navigation_ll:
                // The chooser opens only when checkPage returns true for this activity and list.
                if (NavigationUtil.checkPage(this, list)) {
                     showDialog();
                }

                break;
        }
    }

    private void showDialog() {
        new MaterialDialog.Builder(this).title("第三方地图").items(list).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                openThirdPartyMap(text.toString());
            }
        }).show();
    }

    private void initCallPermession() {
        // From API 23 the call permission is checked at run time. When it is missing, it is
        // requested with request code 0 and no call is placed now. Older versions call straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                call();
            }
        } else {
            call();
        }
    }

    @SuppressLint("MissingPermission")
    private void call() {
        // ACTION_CALL dials the shop number directly without showing the dialer first, which is
        // why the permission check comes before it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detailBean.getShop_mobile()));
        startActivity(intent);
    }

    private void apply_refund() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(CouponOrderDetailActivity.this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<Object>> observable = orderApi.apply_refund(detailBean.getId());
        // On success the screen closes; a message from the server is shown as a long toast.
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "请稍后...").subscriber(new ApiSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                finish();
            }
        }, new SubscriberOnMessageListener() {
            @Override
            public void onMessage(String message) {
                ToastUtils.showLong(message);
            }
        }));
    }

    private void openThirdPartyMap(String mapName) {
        // Only the two map names matched here start an intent; any other chosen text does nothing.
        // Both branches build a navigation URI from the shop's latitude and longitude.
        if (mapName.equals("百度地图")) {
            Intent intent = new Intent();
            // 调用百度地图
            intent.setData(Uri.parse("baidumap://map/navi?location=" + detailBean.getShop_lat() + "," + detailBean.getShop_lng()));
            startActivity(intent); // 启动调用
        } else if (mapName.equals("高德地图")) {
            // Query string for the second map app: the app name as source, the address as the
            // place name, then lat and lon, followed by the fixed dev and style values.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("androidamap://navi?sourceApplication=");
            stringBuffer.append(getResources().getString(R.string.app_name));
            stringBuffer.append("&poiname=");
            stringBuffer.append(detailBean.getAddress());
            stringBuffer.append("&lat=");
            stringBuffer.append(detailBean.getShop_lat());
            stringBuffer.append("&lon=");
            stringBuffer.append(detailBean.getShop_lng());
            stringBuffer.append("&dev=0");
            stringBuffer.append("&style=2");

            Intent intent = new Intent();
            intent.setData(Uri.parse(stringBuffer.toString()));

            startActivity(intent);
        }
    }
}
