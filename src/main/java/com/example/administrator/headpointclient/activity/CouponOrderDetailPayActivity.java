/*
 * Shows one coupon order and lets the user pay for it, call the shop or open a map app to navigate
 * to it. The order id arrives as an int intent extra in initVariables, and loadData fetches the
 * detail only when that id was supplied. The response is kept in detailBean, and initData then
 * copies its fields into the bound views. Every click handler reads detailBean, so taps made
 * before a fetch succeeds do nothing. Calling the shop goes through a confirmation dialog and then
 * a runtime permission check, and navigation offers a picker of map names taken from list.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.CouponOrderDetailBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.helper.GlideHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.utils.NavigationUtil;
import com.example.administrator.headpointclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CouponOrderDetailPayActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.buy_order_tv)
    TextView buyOrderTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.shop_name_tv1)
    TextView shopNameTv1;
    @BindView(R.id.shop_address_tv)
    TextView shopAddressTv;
    @BindView(R.id.call_shop_tv)
    ImageView callShopTv;
    private CustomToolbarHelper helper;
    /**
     * -1 means no order id was passed; loadData then skips the request and every view stays empty.
     */
    private int orderId = -1;
    /**
     * Null until the detail request succeeds, and set only in its onNext callback.
     */
    private CouponOrderDetailBean detailBean;
    /**
     * The same list object is passed to NavigationUtil.checkPage and then used by showDialog as
     * the picker items; nothing in this class adds to it.
     */
    private List<String> list=new ArrayList<>();
    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Keeps the current -1 when the extra is absent.
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_coupon_order_detail_pay);
        // Binding must follow setContentView because the bindings look views up in the window's
        // content; the toolbar helper below needs the bound toolbar.
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("订单详情");
        helper.showToolBarLeftBack();
    }

    @Override
    protected void loadData() {
        if (orderId != -1) {
            order_coupon_detail();
        }
    }

    private void order_coupon_detail() {
        OrderApi service = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(OrderApi.class);
        // The waiting dialog stays up while the request runs; only onNext is handled here, so a
        // failed request leaves the views unfilled and detailBean null.
        Observable<ResponseEntity<CouponOrderDetailBean>> observable = service.order_coupon_detail(orderId, 0, 0);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "加载中...").subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<CouponOrderDetailBean>() {
            @Override
            public void onNext(CouponOrderDetailBean detail) {
                // A null body is ignored, which keeps detailBean null so the click handlers stay
                // inert.
                if (null != detail) {
                    detailBean = detail;
                    initData();
                }
            }
        }));
    }

    private void initData() {
        shopNameTv.setText(detailBean.getShop_name());
        shopNameTv1.setText(detailBean.getShop_name());
        GlideHelper.setImg(detailBean.getGoods_pic(), goodsIv);
        goodsNameTv.setText(detailBean.getGoods_name());
        // Prices are shown as the currency sign followed by the raw value, with no formatting
        // here; e.g. a price of 25 shows as ￥25.
        goodsPriceTv.setText("￥" + detailBean.getPrice());
        goodsReferencePriceTv.setText("￥" + detailBean.getReference_price());
        // The amount appears twice: with an x prefix beside the goods (x2) and bare in the total
        // row (2).
        goodsNumTv.setText("x" + detailBean.getAmount());
        shopAddressTv.setText(detailBean.getAddress());
        orderNumTv.setText(detailBean.getOrder_num());
        buyOrderTv.setText(detailBean.getMobile());
        totalNumTv.setText(String.valueOf(detailBean.getAmount()));
        totalPriceTv.setText("￥" + detailBean.getTot_price());
    }

    @OnClick({R.id.pay_btn, R.id.call_shop_tv,R.id.navigation_ll})
    public void onViewClicked(View view) {
        // Each branch below reads detailBean, so clicks are ignored until the detail has loaded.
        if (detailBean == null) return;
        switch (view.getId()) {
            case R.id.pay_btn:


                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("type", 3);
                // The order id is sent to PaymentActivity as a String, together with type 3.
                intent.putExtra("orderId", String.valueOf(detailBean.getId()));
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving PaymentActivity
                // does not return here.
                finish();
                break;
            case R.id.call_shop_tv:
                // The dialog shows the shop's number; only the right-hand button leads to the
                // permission check and the call.
                Utils.showCommonDialog(this, "", detailBean.getShop_mobile(), "取消", "呼叫", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        initCallPermession();
                    }
                });
                break;
            // The picker opens only when NavigationUtil.checkPage returns true for this activity
            // and list.
            case R.id.navigation_ll:if(NavigationUtil.checkPage(this,list)){
                //地图选择
                showDialog();
            }
               ;
                break;
        }
    }

    private void showDialog() {

                new MaterialDialog.Builder(this)
                        .title("第三方地图")
                        .items(list)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // The tapped item's text is what openThirdPartyMap matches on.
                                openThirdPartyMap(text.toString());
                            }
                        }).show();

    }

    private void openThirdPartyMap(String mapName){
        if(mapName.equals("百度地图")){
            //百度
            Intent intent=new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location="+detailBean.getShop_lat()+","+detailBean.getShop_lng()));
            startActivity(intent);
        }else if(mapName.equals("高德地图")){
            //高德
            StringBuffer stringBuffer = new StringBuffer();
            // This scheme also carries the app name from resources and the shop address as
            // poiname, followed by the fixed values dev=0 and style=2.
            stringBuffer.append("androidamap://navi?").append("sourceApplication=").append(getResources().getString(R.string.app_name))
                    .append("&poiname=").append(detailBean.getAddress())
                    .append("&lat=").append(detailBean.getShop_lat())
                    .append("&lon=").append(detailBean.getShop_lng())
                    .append("&dev=").append(0).append("&style=").append(2);
            Intent intent=new Intent();
            intent.setData(Uri.parse(stringBuffer.toString()));
            startActivity(intent);
        }
    }

    /**
     * Below Android 6.0 the permission is granted at install time, so it calls at once. From 6.0
     * on it calls only if CALL_PHONE is already granted; otherwise it requests the permission with
     * request code 0 and places no call in this pass.
     */
    private void initCallPermession() {
        // 判断在什么版本下需要进行动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查手机是否拥有该权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有该权限，则请求用户授予， 第二个参数是一个 字符串数据，里面放入你想申请获得的权限，如果需要申请多个权限，在后面继续添加即可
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
        // ACTION_CALL dials without further confirmation, which is why initCallPermession checks
        // CALL_PHONE first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detailBean.getShop_mobile()));
        startActivity(intent);
    }
}
