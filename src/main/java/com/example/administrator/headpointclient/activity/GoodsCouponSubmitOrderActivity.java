/*
 * Shows a coupon order for the goods id passed in the intent, lets the user change the count and
 * pick a red page, and submits the order before moving on to payment. loadData fetches the coupon
 * with a count of 1, and initData draws the result held in bean. initData also sets the unit
 * price, stock and purchase limit that the plus button checks. Every change of count or red page
 * ends in computePrice, which keeps shouldPrice equal to the unit price times the count minus the
 * red page amount. Red page choices arrive over EventBus, so the activity registers in
 * initVariables and unregisters in onDestroy.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.CouponOrderBean;
import com.example.administrator.headpointclient.bean.CouponOrderCreateBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.net.api.ShopApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class GoodsCouponSubmitOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CustomToolbarHelper helper;

    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.should_price_tv)
    TextView shouldPriceTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.minus_iv)
    ImageView minusIv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.buy_tv)
    TextView buyTv;

    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;

    @BindView(R.id.red_page_rl)
    RelativeLayout redPageRl;
    @BindView(R.id.red_page_price_tv)
    TextView redPagePriceTv;

    /**
     * The amount still to pay after the red page discount. Adding redPagePrice back gives the
     * undiscounted total that is handed to the red page selector.
     */
    private double shouldPrice = 0.00;
    private double unitPrice = 0;
    private double redPagePrice = 0.00;
    /**
     * -1 means no id came with the intent. In that case loadData makes no request and bean stays
     * null.
     */
    private int goodsId = -1;
    /**
     * Stays 0 until a red page is chosen, and is sent as it stands when the order is created.
     */
    private int redPageId = 0;
    private int goodsNum = 1;

    private CouponOrderBean bean;
    /**
     * Stock and purchase limit, both from the server. A num_limit of 0 lets the plus button raise
     * the count without checking either value.
     */
    private int repertory;
    private int num_limit;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Falls back to the current -1 when the extra is absent.
            goodsId = getIntent().getIntExtra("id", goodsId);
        }

        //注册订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_coupon_submit_order);
        ButterKnife.bind(this);

        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("提交订单");
        helper.showToolBarLeftBack();
    }

    @Override
    protected void loadData() {
        if (goodsId != -1) {
            coupon_buy();
        }
    }

    @OnClick({R.id.add_iv, R.id.buy_tv, R.id.minus_iv,R.id.red_page_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_iv:
                if (num_limit == 0) {
                    goodsNum++;
                    // unitPrice times count, e.g. 25.5 x 3 shows ￥76.5.
                    totalPriceTv.setText("￥" + unitPrice * goodsNum);
                    totalNumTv.setText("共计" + goodsNum + "件");
                    numTv.setText(String.valueOf(goodsNum));
                    computePrice();
                } else {
                    // Both bounds are strict. With repertory 5 and num_limit 3 the count goes
                    // 1→2→3, and a fourth tap shows the toast.
                    if (goodsNum < repertory && goodsNum < num_limit) {
                        goodsNum++;
                        totalPriceTv.setText("￥" + unitPrice * goodsNum);
                        totalNumTv.setText("共计" + goodsNum + "件");
                        numTv.setText(String.valueOf(goodsNum));
                        computePrice();
                    } else {
                        ToastUtils.showLong("抱歉,超出限购或者没有库存");
                    }
                }
                break;
            case R.id.buy_tv:
                // Nothing to order until the coupon data has loaded.
                if (bean == null) {
                    break;
                }
                order_coupon_create();
                break;
            case R.id.minus_iv:
                // The count never drops below 1.
                if (goodsNum > 1) {
                    goodsNum--;
                    totalPriceTv.setText("￥" + unitPrice * goodsNum);
                    totalNumTv.setText("共计" + goodsNum + "件");
                    numTv.setText(String.valueOf(goodsNum));
                    computePrice();
                } else {
                    ToastUtils.showLong("不能再减了");
                }
                break;
            case R.id.red_page_rl:
                // The shop id comes with the coupon data.
                if (bean == null) {
                    break;
                }
                //选择红包时,需要加上原来红包的价格
                Intent intent = new Intent(GoodsCouponSubmitOrderActivity.this, SelectRedPageActivity.class);
                intent.putExtra("id", bean.getShop_id());
                // Adds the current discount back so the selector sees the full total. Unit 25.5,
                // count 2 and discount 5 give shouldPrice 46.0, so 51.0 is sent.
                intent.putExtra("price", shouldPrice + redPagePrice);
                startActivity(intent);
                break;
        }
    }

    //创建优惠券订单
    private void order_coupon_create() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit()
                .create(OrderApi.class);
        // redPageId is 0 when no red page was chosen. The buy branch has already checked bean for
        // null before this call.
        Observable<ResponseEntity<CouponOrderCreateBean>> observable = orderApi.coupon_order_create(redPageId,bean.getGid(), goodsNum);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<CouponOrderCreateBean>(new SubscriberOnNextListener<CouponOrderCreateBean>() {
                    @Override
                    public void onNext(CouponOrderCreateBean result) {
                        // Payment opens with type 3 and the new order id. Finishing afterwards
                        // keeps this screen off the back stack.
                        Intent intent = new Intent(GoodsCouponSubmitOrderActivity.this, PaymentActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("orderId", result.getId());
                        startActivity(intent);
                        finish();
                    }
                }));
    }

    /**
     * 请求网络获取优惠券订单
     */
    private void coupon_buy() {
        ShopApi shopApi = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit()
                .create(ShopApi.class);
        // Requested with goodsNum, which is still 1 when loadData runs.
        Observable<ResponseEntity<CouponOrderBean>> observable = shopApi.coupon_buy(goodsId, goodsNum);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<CouponOrderBean>(new SubscriberOnNextListener<CouponOrderBean>() {
                    @Override
                    public void onNext(CouponOrderBean result) {
                        // A null result leaves bean null, so buy and red page taps keep doing
                        // nothing.
                        if (result != null) {
                            bean = result;
                            initData();
                        }
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        // A failed load closes the screen, because buying and choosing a red page
                        // both need bean.
                        finish();
                    }
                }));
    }

    private void initData() {
        shopNameTv.setText(bean.getShop_name());
        goodsNameTv.setText(bean.getGoods_name());
        priceTv.setText("￥" + bean.getOrder_price_total());
        // Masks the middle four digits of the mobile number, e.g. 12345678901 becomes 123****8901.
        // The number must have at least 11 characters or substring throws.
        mobileTv.setText(bean.getMobile().substring(0, 3) + "****" + bean.getMobile().substring(7, 11));
        //服务器返回的是浮点类型的参数
        unitPrice = Double.parseDouble(bean.getOrder_price_total());
        totalNumTv.setText("共计" + goodsNum + "件");
        // The count is 1 on the first load, so the total is just the unit price.
        totalPriceTv.setText("￥" + unitPrice);
        repertory = bean.getRepertory();
        num_limit = bean.getNum_limit();
        computePrice();
    }

    private void computePrice() {
        // e.g. 25.5 × 2 − 5 = 46.0, shown as ￥46.0.
        shouldPrice = unitPrice * goodsNum - redPagePrice;
        shouldPriceTv.setText("￥" + shouldPrice);
    }

    /**
     * 选择红包
     */
    @Subscribe
    public void OnSeleteRedPageMainThread(EventClass.SelectRedPageEvent event) {
        // Replaces any earlier red page rather than adding to it, so only the latest choice is
        // discounted and sent with the order.
        redPageId = event.redPageId;
        redPagePrice = event.price;
        redPagePriceTv.setText("-￥" + redPagePrice);
        computePrice();
    }

    @Override
    protected void onDestroy() {
        // Without unregistering, EventBus would keep a reference to this destroyed activity and
        // could still deliver events to it.
        super.onDestroy();
        //取消订阅事件
        EventBus.getDefault().unregister(this);
    }
}
