/*
 * Builds the takeaway order confirmation screen from a cart passed in the launching Intent, asks
 * the server for a price breakdown, lets the user pick an address and a red page, and submits the
 * order. initData() turns the cart into a JSON goods list, which feeds both the quote request in
 * goods_buy() and the goods_arr field of order_create(). totalPrice is a running figure shared by
 * initViewData(), price(), the red-page event handler and the freight callback; each undoes the
 * old amount it replaces before applying the new one. Address and red-page choices arrive through
 * EventBus, so the activity registers in initVariables() and unregisters in onDestroy().
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.OutShopGoodsAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.NewShopCartBean;
import com.example.administrator.headpointclient.bean.OutShopOrderBean;
import com.example.administrator.headpointclient.bean.OutShopOrderCreateBean;
import com.example.administrator.headpointclient.bean.ShopCartBean;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * 外卖提交订单
 */

public class OutShopSubmitOrderActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.add_address_ll)
    LinearLayout addAddressLl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_content_tv)
    TextView addressContentTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.runleg_price_tv)
    TextView runlegPriceTv;
    @BindView(R.id.pageing_price_tv)
    TextView pageingPriceTv;
    @BindView(R.id.discount_price_tv)
    TextView discountPriceTv;
    @BindView(R.id.red_page_price_tv)
    TextView redPagePriceTv;
    @BindView(R.id.red_page_rl)
    RelativeLayout redPageRl;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.total_discount_price_tv)
    TextView totalDiscountPriceTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.remark_ed)
    EditText remarkEd;
    @BindView(R.id.invoce_rl)
    RelativeLayout invoceRl;
    @BindView(R.id.should_price_tv)
    TextView shouldPriceTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    private CustomToolbarHelper helper;

    private OutShopGoodsAdapter mAdapter;
    /**
     * -1 means no address yet. The red-page and submit clicks check for it before going on, and
     * either the quote response or an address event replaces it.
     */
    private int addressId = -1;
    /**
     * Running payable amount shown in the total and should-pay views. It starts from the server's
     * order total and is adjusted in place, so each adjustment must first undo the amount it
     * replaces.
     */
    private double totalPrice = 0D;
    /**
     * Amount of the red page now applied, 0 when none. It is kept so it can be added back before a
     * new one is subtracted.
     */
    private double redPagePrice = 0D;
    /**
     * Sent as coupon_id and stays 0 until a red page is chosen.
     */
    private int redPageId = 0;
    private int shopId = 0;
    /**
     * lat and lng are filled only by an address event and passed to the freight request. They stay
     * null when the address came from the quote response.
     */
    private String lat;
    private String lng;
    /**
     * Sent as receipt_id. Nothing in this class changes it from 0.
     */
    private int receipt_id = 0;
    /**
     * Freight currently included in totalPrice. It is parsed from the quote and later replaced by
     * the freight request's result.
     */
    private double runlegPrice = 0D;
    /**
     * Taken from the quote and sent back unchanged as preferential_id.
     */
    private int preferential_id = 0;
    private List<OutShopOrderBean.GoodsArrBean> goodsArrBeans = new ArrayList<>();
    /**
     * Cart read from the "shopbean" extra. When it is null, loadData() makes no request.
     */
    private ShopCartBean shopCartBean;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            shopCartBean = (ShopCartBean) getIntent().getSerializableExtra("shopbean");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_out_shop_order);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("提交订单");
        helper.showToolBarLeftBack();

        mAdapter = new OutShopGoodsAdapter(goodsArrBeans);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(mAdapter);

        
    }

    @Override
    protected void loadData() {
        // Guards initData(), which dereferences shopCartBean.
        if(shopCartBean!=null){
            goods_buy(initData());
        }
    }

    @OnClick({R.id.address_rl, R.id.add_address_ll, R.id.red_page_rl, R.id.invoce_rl, R.id.submit_tv})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Both address views open the same screen with type 3, whether an address already
            // exists or not.
            case R.id.address_rl:
                intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.add_address_ll:
                intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.red_page_rl:
                // Opening the red-page list passes the total with the current red-page amount
                // added back, so the price passed on is the total before any red page. A choice
                // adds the old amount back, and price() then subtracts the new amount. Example: 30
                // with a 5 red page shows 25; reopening passes 30, and choosing 3 gives 27.
                if (addressId != -1) {
                    intent = new Intent(this, SelectRedPageActivity.class);
                    intent.putExtra("id", shopId);
                    intent.putExtra("price", totalPrice + redPagePrice);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请先选择地址！");
                }
                break;
            case R.id.invoce_rl:
                break;
            case R.id.submit_tv:
                // Submission needs an address id, from either the quote or an address event.
                if (addressId != -1) {
                    order_create();
                } else {
                    ToastUtils.showLong("请添加地址！");
                }
                break;
        }
    }

    /**
     * 创建订单
     */
    private void order_create() {
        // Posts the order as form fields. Unset ids go as 0, and goods_arr is rebuilt from the
        // cart rather than taken from the quote. On success it opens payment with type 1 and the
        // new order id. The error listener here only logs.
        Novate novate = new Novate.NetworkApiBuilder(this).build();
        OrderApi orderApi = novate.getRetrofit().create(OrderApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("address_id", String.valueOf(addressId));
        map.put("coupon_id", String.valueOf(redPageId));
        map.put("receipt_id", String.valueOf(receipt_id));
        map.put("preferential_id", String.valueOf(preferential_id));
        // A blank or whitespace-only remark is sent as an empty string; otherwise the trimmed text
        // is sent.
        map.put("buyer_remark", TextUtils.isEmpty(remarkEd.getText().toString().trim()) ? "" : remarkEd.getText().toString().trim());
        map.put("goods_arr", initData());

        Log.e("tyx", new Gson().toJson(map));
        Observable<ResponseEntity<OutShopOrderCreateBean>> observable = orderApi.order_create(map);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<OutShopOrderCreateBean>() {
                    @Override
                    public void onNext(OutShopOrderCreateBean o) {
                        Intent intent = new Intent(OutShopSubmitOrderActivity.this,PaymentActivity.class);
                        intent.putExtra("type",1);
                        intent.putExtra("orderId",o.getId());
                        startActivity(intent);
                        // Finishing removes this screen, so going back from payment does not
                        // return to an already submitted order.
                        finish();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        Log.e("tyx","创建订单失败！");
                    }
                }));
    }

    /**
     * Copies gid, num, sku, spec_id and spec_style from each cart entry and serializes the list
     * with Gson. For example, two cart lines give a JSON array of two objects, and an empty cart
     * gives "[]".
     */
    private String initData() {
        List<NewShopCartBean> list = new ArrayList<>();
        NewShopCartBean bean;
        for (int i = 0; i < shopCartBean.getCart().size(); i++) {
            bean = new NewShopCartBean();
            bean.setGid(shopCartBean.getCart().get(i).getGid());
            bean.setNum(shopCartBean.getCart().get(i).getNum());
            bean.setSku(shopCartBean.getCart().get(i).getSku());
            bean.setSpec_id(shopCartBean.getCart().get(i).getSpec_id());
            bean.setSpec_style(shopCartBean.getCart().get(i).getSpec_style());
            list.add(bean);
        }
        return new Gson().toJson(list);
    }

    /**
     * 获取订单数据
     */
    private void goods_buy(String goodsStr) {
        // Requests the price breakdown for the given cart JSON. A null result is ignored, which
        // leaves the screen with its initial empty values and addressId at -1.
        Novate novate = new Novate.NetworkApiBuilder(this).build();
        ShopApi shopApi = novate.getRetrofit().create(ShopApi.class);
        Observable<ResponseEntity<OutShopOrderBean>> observable = shopApi.goods_buy(goodsStr);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<OutShopOrderBean>() {
                    @Override
                    public void onNext(OutShopOrderBean o) {
                        if (o != null) {
                            initViewData(o);
                        }
                    }
                }));
    }

    /**
     * When the quote has no address, the add-address prompt shows and addressId stays -1. That
     * blocks both red pages and submission until an address event arrives.
     */
    private void initViewData(OutShopOrderBean bean) {
        if (bean.getAddress() == null) {
            addAddressLl.setVisibility(View.VISIBLE);
            addressRl.setVisibility(View.GONE);
        } else {
            addressRl.setVisibility(View.VISIBLE);
            addAddressLl.setVisibility(View.GONE);
            addressId = bean.getAddress().getId();
            addressTv.setText(bean.getAddress().getAddress() + " " + bean.getAddress().getDoor_number());
            addressContentTv.setText(bean.getAddress().getReceiver() + " (" + bean.getAddress().getGender() + ") " + bean.getAddress().getMobile());
        }
        shopNameTv.setText(bean.getShop_name());
        runlegPriceTv.setText("￥" + bean.getFreight());
        // Freight and order total arrive as strings and are parsed with Double.parseDouble. A
        // non-numeric value would throw NumberFormatException.
        runlegPrice = Double.parseDouble(bean.getFreight());
        pageingPriceTv.setText("￥" + bean.getPacking_price_total());
        totalNumTv.setText("共计" + bean.getAmount() + "件");
        discountPriceTv.setText("-￥" + bean.getPreferential_price());
        totalPriceTv.setText("￥" + bean.getOrder_price_total());
        totalDiscountPriceTv.setText("已优惠￥" + bean.getPreferential_tot());
        mAdapter.setNewData(bean.getGoods_arr());
        mAdapter.notifyDataSetChanged();
        // totalPrice is reset to the server total, and price() then subtracts any red page already
        // held. For example, a total of 40 with a 5 red page becomes 35.
        totalPrice = Double.parseDouble(bean.getOrder_price_total());
        shopId = bean.getShop_id();
        preferential_id = bean.getPreferential_id();
        price();
    }

    /**
     * Subtracts the current red page from totalPrice in place. Call it once per change, after the
     * old red page has been added back; a second call would subtract the same amount again.
     */
    private void price(){
        totalPrice = totalPrice - redPagePrice;
        totalPriceTv.setText("￥" + totalPrice);
        shouldPriceTv.setText("￥" + totalPrice);
    }

    /**
     * 接收EventBus
     *
     * @param event
     */
    @Subscribe
    public void OnSeleteAddressMainThread(EventClass.SelectAddressEvent event) {
        // Shows the chosen address and records its id and coordinates, then recomputes freight for
        // the new location.
        addressRl.setVisibility(View.VISIBLE);
        addAddressLl.setVisibility(View.GONE);
        addressId = event.addressId;
        lat = event.lat;
        lng = event.lng;
        addressTv.setText(event.address + " " + event.doorNuml);
        addressContentTv.setText(event.name + " (" + event.gender + ") " + event.mobile);
        order_fright();
    }

    /**
     * 接收EventBus
     *
     * @param event
     */
    @Subscribe
    public void OnSeleteRedPageMainEvent(EventClass.SelectRedPageEvent event) {
        redPageId = event.redPageId;
        // The previous red page is added back before the new one is stored, so price() subtracts
        // only the new amount.
        totalPrice = totalPrice + redPagePrice;
        redPagePrice = event.price;
        redPagePriceTv.setText("-￥" + redPagePrice);
        price();
    }

    /**
     * 计算运费
     */
    private void order_fright() {
        // Asks for freight using lng, lat and shopId. The reply swaps the old freight for the new
        // one in totalPrice: a total of 30 with freight 4 and new freight 6 gives 32. The total
        // views are set directly rather than through price(), which would subtract the red page a
        // second time.
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<String>> observable = api.order_fright(lng, lat, shopId);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "计算运费中...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String o) {
                        totalPrice = totalPrice - runlegPrice;
                        runlegPrice = Double.parseDouble(o);
                        totalPrice = totalPrice + runlegPrice;
                        runlegPriceTv.setText("￥" + o);
                        totalPriceTv.setText("￥" + totalPrice);
                        shouldPriceTv.setText("￥" + totalPrice);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initVariables(), so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
