/*
 * Shows an order's details, lets the user pay it with WeChat Pay or Alipay, and counts down the
 * time left to pay. The intent supplies an order kind (takeaway, errand or voucher) and an order
 * id. loadData fetches that order into one of three bean fields and calls initViewData, which
 * fills the views and starts a one-second countdown on handler. Confirm asks the server for
 * payment parameters for that kind; Alipay results return through mHandler and WeChat results
 * through an EventBus event, and both success paths open PaymentSucceedActivity. When the
 * countdown reaches zero the matching expire endpoint is called and, on success, the page closes.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.PaymentGoodsAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.CouponOrderCreateBean;
import com.example.administrator.headpointclient.bean.GoodsPayBean;
import com.example.administrator.headpointclient.bean.OutShopOrderCreateBean;
import com.example.administrator.headpointclient.bean.PayResult;
import com.example.administrator.headpointclient.bean.RunlegOrderBean;
import com.example.administrator.headpointclient.bean.WechatPayBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

//确认支付
public class PaymentActivity extends BaseActivity {

    /**
     * Message "what" value that tags an Alipay result posted to mHandler; handleMessage only acts
     * on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_detail_ll)
    LinearLayout orderDetailLl;
    @BindView(R.id.title_name_tv)
    TextView titleNameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.wechat_re)
    RelativeLayout wechatRe;
    @BindView(R.id.wechat_check)
    CheckBox wechatCheck;
    @BindView(R.id.alipay_re)
    RelativeLayout alipayRe;
    @BindView(R.id.alipay_check)
    CheckBox alipayCheck;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.goods_recycle)
    RecyclerView goodsRecycle;
    @BindView(R.id.packing_price_tv)
    TextView packingPriceTv;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.preferential_price_tv)
    TextView preferentialPriceTv;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.total_preferential_price_tv)
    TextView totalPreferentialPriceTv;
    @BindView(R.id.goods_rl)
    RelativeLayout goodsRl;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.packing_price_rl)
    RelativeLayout packingPriceRl;
    @BindView(R.id.preferential_price_rl)
    RelativeLayout preferentialPriceRl;
    private CustomToolbarHelper helper;
    private int type = -1;//1 外卖层；2 跑腿；3代金券
    /**
     * Set only by initViewData from the loaded order, so it stays 0.0 until the order arrives and
     * the confirm button refuses to pay before then.
     */
    private double totalPrice = 0.0;
    /**
     * Read from the intent; may be null or empty, in which case loadData fetches nothing and
     * starts no countdown.
     */
    private String orderId = "";
    /**
     * Only the bean that matches type is ever filled; the other two stay null for the life of the
     * page.
     */
    private OutShopOrderCreateBean outShopOrderCreateBean;
    private RunlegOrderBean runlegOrderBean;
    private CouponOrderCreateBean couponOrderCreateBean;
    /**
     * Seconds left to pay, loaded from the order's rest time and lowered by one on each countdown
     * tick.
     */
    private int time;
    /**
     * Both handler and runnable are created only when loadData has a non-empty orderId, which is
     * why onDestroy checks for null.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Built when the activity object is constructed, which Android does on the main thread, so its
     * messages are handled there; the Alipay worker threads post results here so that starting
     * activities and finishing run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by PayTask.payV2 on the worker thread;
                    // PayResult reads the status and result fields out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(PaymentActivity.this, PaymentSucceedActivity.class);
                        // The kind sent to the success page differs from this page's type: errand
                        // (2) sends 1, takeaway (1) sends 2, voucher (3) sends 3. The bean read
                        // here is the one loaded for the current type, since payment cannot start
                        // before initViewData has set totalPrice from it.
                        if (type == 2) {
                            intent.putExtra("price", runlegOrderBean.getTot_price());
                            intent.putExtra("id", runlegOrderBean.getId());
                            intent.putExtra("type", 1);
                        } else if (type == 1) {
                            intent.putExtra("price", outShopOrderCreateBean.getTot_price());
                            intent.putExtra("id", outShopOrderCreateBean.getId());
                            intent.putExtra("type", 2);
                        } else if (type == 3) {
                            intent.putExtra("price", couponOrderCreateBean.getTot_price());
                            intent.putExtra("id", couponOrderCreateBean.getId());
                            intent.putExtra("type", 3);
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        // Any status other than 9000, including a user cancel, is reported as
                        // failure and the page closes.
                        ToastUtils.showLong("支付失败");
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void initVariables() {
        // If the extra is missing, type keeps its default of -1, which matches no case in
        // loadData, initViewData or the pay switch.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", type);
            orderId = getIntent().getStringExtra("orderId");
        }
        // Needed so OnMainThreadEvent receives WeChat pay results; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_payment);
        // The layout must be set before binding, since ButterKnife looks the annotated views up in
        // it.
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("在线支付");
    }

    @Override
    protected void loadData() {
        // With no order id only a log line is written: no request is made and no countdown exists,
        // so the page shows the layout without order data.
        if (TextUtils.isEmpty(orderId)) {
            Log.e("tyx", "orderId==null");
        } else {
            // Each request runs asynchronously; its success callback stores the bean and calls
            // initViewData, and a failed load closes the page.
            switch (type) {
                case 1:
                    outOrderDetail();
                    break;
                case 2:
                    order_user_delivery_pay_detail();
                    break;
                case 3:
                    couponOrderDetail();
                    break;
                default:
                    break;
            }
            // Created in the same call that starts the request, before any response can arrive,
            // because initViewData posts runnable to this handler.
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick lowers time and reposts itself a second later. For example, with
                    // time 3 the ticks show 00:02, 00:01, 00:00, and the next tick finds 0 and
                    // runs the expire branch once without reposting, so the countdown stops there.
                    if (time > 0) {
                        time = time - 1;
                        timeTv.setText(timeForMat(time));
                        handler.postDelayed(runnable, 1000);
                    } else {
                        // The expire request uses the id of the bean loaded for the current type.
                        switch (type) {
                            case 1:
                                order_expire();
                                break;
                            case 2:
                                order_delivery_expire();
                                break;
                            case 3:
                                order_coupon_expire();
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
        }
    }

    //倒计时结束代金券订单过期回调
    private void order_coupon_expire() {
        // Tells the server the voucher order has run out of time; no waiting dialog or error text
        // is shown, and the page closes only when a success response arrives, while on error it
        // stays open with the countdown stopped.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<Object>> observable = orderApi.order_coupon_expire(String.valueOf(couponOrderCreateBean.getId()));
        RxHttp.with(this).setObservable(observable)
                .setShowWaitingDialog(false).setShowErrorStr(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        finish();
                    }
                }));
    }

    //倒计时结束订单过期回调
    private void order_expire() {
        // Same expire flow as the voucher case, for a takeaway order.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<Object>> observable = orderApi.order_expire(String.valueOf(outShopOrderCreateBean.getId()));
        RxHttp.with(this).setObservable(observable)
                .setShowWaitingDialog(false).setShowErrorStr(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        finish();
                    }
                }));
    }

    //倒计时结束跑腿订单过期回调
    private void order_delivery_expire() {
        // Same expire flow, for an errand order.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<Object>> observable = orderApi.order_delivery_expire(String.valueOf(runlegOrderBean.getId()));
        RxHttp.with(this).setObservable(observable)
                .setShowWaitingDialog(false).setShowErrorStr(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        finish();
                    }
                }));
    }

    //订单详情数据
    private void outOrderDetail() {
        // Loads the takeaway order; a null body leaves the views unfilled, and an error closes the
        // page.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<OutShopOrderCreateBean>> observable = orderApi.order_pay_detail(orderId);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<OutShopOrderCreateBean>() {
                    @Override
                    public void onNext(OutShopOrderCreateBean o) {
                        if (o != null) {
                            outShopOrderCreateBean = o;
                            initViewData();
                        }
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        finish();
                    }
                }));
    }

    private void couponOrderDetail() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        // Loads the voucher order by orderId and hands it to initViewData like the other two
        // loaders.
        Observable<ResponseEntity<CouponOrderCreateBean>> observable = orderApi.order_coupon_pay_create(orderId);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<CouponOrderCreateBean>() {
                    @Override
                    public void onNext(CouponOrderCreateBean o) {
                        if (o != null) {
                            couponOrderCreateBean = o;
                            initViewData();
                        }
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        finish();
                    }
                }));
    }

    private void order_user_delivery_pay_detail() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        // Loads the errand order by orderId; same success and error handling as the takeaway
        // loader.
        Observable<ResponseEntity<RunlegOrderBean>> observable = orderApi.runleg_order_create(orderId);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<RunlegOrderBean>() {
                    @Override
                    public void onNext(RunlegOrderBean o) {
                        if (o != null) {
                            runlegOrderBean = o;
                            initViewData();
                        }
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        finish();
                    }
                }));
    }

    /**
     * Fills the page for the current type from its bean and starts the countdown. Each filled
     * branch sets time and posts runnable once, and sets totalPrice, which gates the confirm
     * button.
     */
    private void initViewData() {
        switch (type) {
            case 1:
                if (outShopOrderCreateBean != null) {
                    goodsRecycle.setVisibility(View.VISIBLE);
                    packingPriceRl.setVisibility(View.VISIBLE);
                    preferentialPriceRl.setVisibility(View.VISIBLE);
                    // The takeaway order lists its goods in a vertical list with one-pixel
                    // dividers in the bg color.
                    PaymentGoodsAdapter mAdapter = new PaymentGoodsAdapter(
                            outShopOrderCreateBean.getGoods_list()
                    );
                    goodsRecycle.setLayoutManager(new LinearLayoutManager(this));
                    goodsRecycle.addItemDecoration(new RecycleViewDivider(
                            this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg)));
                    goodsRecycle.setAdapter(mAdapter);

                    titleNameTv.setText(outShopOrderCreateBean.getShop_name());
                    // time is set before the first post so the first tick counts down from the
                    // order's rest time.
                    time = outShopOrderCreateBean.getRest_time();
                    handler.postDelayed(runnable, 1000);
                    priceTv.setText(String.valueOf(outShopOrderCreateBean.getTot_price()));
                    totalPrice = outShopOrderCreateBean.getTot_price();
                    totalPriceTv.setText("￥" + outShopOrderCreateBean.getTot_price());
                    // Shows the full rest time right away; the first tick one second later shows
                    // one second less.
                    timeTv.setText(timeForMat(outShopOrderCreateBean.getRest_time()));
                    packingPriceTv.setText("￥" + outShopOrderCreateBean.getPacking_price());
                    couponPriceTv.setText("-￥" + outShopOrderCreateBean.getCoupon_price());
                    preferentialPriceTv.setText("-￥" + outShopOrderCreateBean.getPreferential_price());
                    totalNumTv.setText("共计" + outShopOrderCreateBean.getAmount() + "件");
                    // Shows the total discount as its own figure, next to the coupon and
                    // preferential lines above.
                    totalPreferentialPriceTv.setText("已优惠￥" + outShopOrderCreateBean.getPreferential_price_tot() + "元");
                }
                break;
            case 2:
                // The errand order has no goods or price breakdown, so that whole section is
                // hidden.
                orderDetailLl.setVisibility(View.GONE);
                if (runlegOrderBean != null) {
                    // The errand sub-type only chooses the title text; any other value leaves the
                    // title unset.
                    switch (runlegOrderBean.getType()) {
                        case 1://1 代买
                            titleNameTv.setText("帮我买");
                            break;
                        case 2://2 代取
                            titleNameTv.setText("帮我取");
                            break;
                        case 3://3 代送
                            titleNameTv.setText("帮我送");
                            break;
                        default:
                            break;
                    }
                    totalPrice = runlegOrderBean.getTot_price();
                    priceTv.setText(String.valueOf(runlegOrderBean.getTot_price()));
                    timeTv.setText(timeForMat(runlegOrderBean.getRest_time()));
                    time = runlegOrderBean.getRest_time();
                    handler.postDelayed(runnable, 1000);
                    break;
                }
                // without order data, falls through to the coupon layout
            case 3:
                // The voucher order shows a single goods row (name, unit price, quantity) in place
                // of the goods list.
                goodsRl.setVisibility(View.VISIBLE);
                if (couponOrderCreateBean != null) {
                    titleNameTv.setText(couponOrderCreateBean.getShop_name());
                    totalPrice = couponOrderCreateBean.getTot_price();
                    priceTv.setText(String.valueOf(couponOrderCreateBean.getTot_price()));
                    couponPriceTv.setText("-￥" + couponOrderCreateBean.getCoupon_price());
                    timeTv.setText(timeForMat(couponOrderCreateBean.getRest_time()));
                    time = couponOrderCreateBean.getRest_time();
                    handler.postDelayed(runnable, 1000);
                    goodsNameTv.setText(couponOrderCreateBean.getGoods_name());
                    goodsPriceTv.setText("￥" + couponOrderCreateBean.getGoods_price());
                    goodsNumTv.setText("x" + couponOrderCreateBean.getAmount());
                    totalNumTv.setText("共计" + couponOrderCreateBean.getAmount() + "件");
                    // Unlike the takeaway line, this total-discount text has no currency sign and
                    // uses the coupon price as the discount.
                    totalPreferentialPriceTv.setText("已优惠" + couponOrderCreateBean.getCoupon_price() + "元");
                    totalPriceTv.setText("￥" + couponOrderCreateBean.getTot_price());
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.wechat_re, R.id.alipay_re, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_re:
                wechatCheck.setChecked(true);
                alipayCheck.setChecked(false);
                break;
            case R.id.alipay_re:
                wechatCheck.setChecked(false);
                alipayCheck.setChecked(true);
                break;
            case R.id.confirm_btn:
                // The check is strictly greater than 0.01, so 0.01 itself is refused while 0.02
                // goes on; before the order loads totalPrice is 0.0 and is refused too.
                if (totalPrice > 0.01) {
                    // With neither box checked, or with a type outside 1 to 3, confirm sends no
                    // request and shows nothing.
                    if (wechatCheck.isChecked()) {
                        if (type == 2) {//跑腿
                            runlegWechatPay();
                        } else if (type == 1) {//商品
                            goodsWechatPay();
                        } else if (type == 3) {//代金券
                            couponWechatPay();
                        }
                    } else if (alipayCheck.isChecked()) {
                        if (type == 2) {
                            runLegAliPay();
                        } else if (type == 1) {
                            goodsAlipay();
                        } else if (type == 3) {
                            couponAlipay();
                        }
                    }
                } else {
                    ToastUtils.showLong("价格低于0.01");
                }
                break;
            default:
                break;
        }
    }

    //微信接收回调
    @Subscribe
    public void OnMainThreadEvent(EventClass.WechatPayEvent event) {
        // Code 0 is success, -1 an error and -2 a user cancel; on error or cancel the page stays
        // open so the user can try again.
        switch (event.code) {
            case -2:
                ToastUtils.showLong("取消支付");
                break;
            case -1:
                ToastUtils.showLong("出现未知错误");
                break;
            case 0:
                // Success builds the same intent as the Alipay success path, with the same kind
                // mapping, then closes this page.
                Intent intent = new Intent(PaymentActivity.this, PaymentSucceedActivity.class);
                if (type == 2) {
                    intent.putExtra("price", runlegOrderBean.getTot_price());
                    intent.putExtra("id", runlegOrderBean.getId());
                    intent.putExtra("type", 1);
                } else if (type == 1) {
                    intent.putExtra("price", outShopOrderCreateBean.getTot_price());
                    intent.putExtra("id", outShopOrderCreateBean.getId());
                    intent.putExtra("type", 2);
                } else if (type == 3) {
                    intent.putExtra("price", couponOrderCreateBean.getTot_price());
                    intent.putExtra("id", couponOrderCreateBean.getId());
                    intent.putExtra("type", 3);
                }
                startActivity(intent);
                finish();
                break;
        }
    }

    //跑腿单微信支付
    private void runlegWechatPay() {
        // Requests WeChat Pay parameters for the errand order; a null body starts no payment.
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<WechatPayBean>> observable = api.order_delivery_wechat_pay(runlegOrderBean.getId());
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<WechatPayBean>() {
                    @Override
                    public void onNext(WechatPayBean o) {
                        if (o != null) {
                            startWechat(o);
                        }
                    }
                }));
    }

    //跑腿单支付宝
    private void runLegAliPay() {
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        // For errands the server returns the Alipay order string directly, while goods and
        // vouchers wrap it in GoodsPayBean.getParam.
        Observable<ResponseEntity<String>> observable = api.order_delivery_ali_pay(runlegOrderBean.getId());
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(final String o) {
                        if (!TextUtils.isEmpty(o)) {
                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread; true asks the SDK to show its own loading view.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask payTask = new PayTask(PaymentActivity.this);
                                    Map<String, String> map = payTask.payV2(o, true);
                                    // Hands the result map to mHandler, whose handleMessage runs
                                    // on the main thread and decides between success and failure.
                                    mHandler.obtainMessage(SDK_PAY_FLAG, map).sendToTarget();
                                }
                            };
                            new Thread(payRunnable).start();
                        }
                    }
                }));
    }

    //商品单支付宝
    private void goodsAlipay() {
        // Same Alipay flow as the errand case, for the takeaway order; the order string comes from
        // GoodsPayBean.getParam.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<GoodsPayBean>> observable = orderApi.goods_ali_pay(outShopOrderCreateBean.getId());
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<GoodsPayBean>() {
                    @Override
                    public void onNext(final GoodsPayBean o) {
                        if (o != null) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask payTask = new PayTask(PaymentActivity.this);
                                    Map<String, String> map = payTask.payV2(o.getParam(), true);
                                    mHandler.obtainMessage(SDK_PAY_FLAG, map).sendToTarget();
                                }
                            };
                            new Thread(payRunnable).start();
                        }
                    }
                }));
    }

    //商品微信支付
    private void goodsWechatPay() {
        // Requests WeChat Pay parameters for the takeaway order and starts the WeChat request if
        // any arrive.
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<WechatPayBean>> observable = api.goods_wechat_pay(outShopOrderCreateBean.getId());
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<WechatPayBean>() {
                    @Override
                    public void onNext(WechatPayBean o) {
                        if (o != null) {
                            startWechat(o);
                        }
                    }
                }));
    }


    //代金券支付宝支付
    private void couponAlipay() {
        // Same Alipay flow, for the voucher order.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<GoodsPayBean>> observable = orderApi.coupon_ali_pay(couponOrderCreateBean.getId());
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<GoodsPayBean>() {
                    @Override
                    public void onNext(final GoodsPayBean goodsPayBean) {
                        if (goodsPayBean != null) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask payTask = new PayTask(PaymentActivity.this);
                                    Map<String, String> map = payTask.payV2(goodsPayBean.getParam(), true);
                                    mHandler.obtainMessage(SDK_PAY_FLAG, map).sendToTarget();
                                }
                            };
                            new Thread(payRunnable).start();
                        }
                    }
                }));
    }

    //代金券微信支付
    private void couponWechatPay() {
        // Same WeChat flow, for the voucher order.
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<WechatPayBean>> observable = api.coupon_wechat_pay(couponOrderCreateBean.getId());
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<WechatPayBean>() {
                    @Override
                    public void onNext(WechatPayBean o) {
                        if (o != null) {
                            startWechat(o);
                        }
                    }
                }));
    }

    /**
     * Copies the server's prepay parameters into a WeChat PayReq and sends it through the app-wide
     * WeChat API. The timestamp becomes a String because PayReq holds it as text, and this class
     * learns the result only through OnMainThreadEvent.
     */
    private void startWechat(WechatPayBean o) {
        PayReq req = new PayReq();
        req.appId = o.getAppid();//你的微信appid
        req.partnerId = o.getPartnerid();//商户号
        req.prepayId = o.getPrepayid();//预支付交易会话ID
        req.packageValue = o.getPackageX();//扩展字段
        req.nonceStr = o.getNoncestr();//随机字符串
        req.timeStamp = String.valueOf(o.getTimestamp());//时间戳
        req.sign = o.getSign();//签名
        App.mWxApi.sendReq(req);
    }

    /**
     * Formats a count of seconds as minutes and seconds by treating it as seconds since the epoch.
     * For example, 125 becomes 125000 ms and prints as 02:05 in a time zone with a whole-hour
     * offset; hours are dropped, so 3700 seconds shows 01:40.
     */
    private String timeForMat(int times) {
        String str_time = String.valueOf(times);
        long lcc_time = Long.parseLong(str_time);
        Date dates = new java.util.Date(lcc_time * 1000);
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("mm:ss");
        String time_data = sdf.format(dates);
        return time_data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops WeChat pay events from reaching this closed page.
        EventBus.getDefault().unregister(this);
        // The countdown stops with the page, so a paid or left order is not expired after it.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

}
