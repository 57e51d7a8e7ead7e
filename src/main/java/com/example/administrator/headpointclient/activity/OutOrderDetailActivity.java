/*
 * Shows the details of one order fetched by id, and lets the user call the shop or the runleg,
 * pay, or leave. The order id arrives as an Intent extra in initVariables. loadData then sends a
 * request through OrderApi, stores the response in detailBean, and iniData pushes it into the
 * bound views. Click handling reads detailBean, so it does nothing until that response has
 * arrived. Calling goes through phoneNum: a dialog button stores the number, initCallPermession
 * checks CALL_PHONE, and call() dials either at once or later from onRequestPermissionsResult.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.OutOrderDetailAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OutOrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_complete_ll)
    LinearLayout orderCompleteLl;
    @BindView(R.id.look_again_tv)
    TextView lookAgainTv;
    @BindView(R.id.refund_ll)
    LinearLayout refundLl;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    @BindView(R.id.runleg_icon_iv)
    CircleImageView runlegIconIv;
    @BindView(R.id.runleg_name_tv)
    TextView runlegNameTv;
    @BindView(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @BindView(R.id.call_runleg_iv)
    ImageView callRunlegIv;
    @BindView(R.id.call_rl)
    RelativeLayout callRl;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.payment_tv)
    TextView paymentTv;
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
    @BindView(R.id.call_merchat_ll)
    LinearLayout callMerchatLl;
    @BindView(R.id.expected_time_tv)
    TextView expectedTimeTv;
    @BindView(R.id.name_mobile_tv)
    TextView nameMobileTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.photo_ll)
    RelativeLayout photoLl;
    @BindView(R.id.photo_iv)
    ImageView photoIv;

    /**
     * Stays -1 when no "orderId" extra is present, and loadData treats -1 as meaning there is no
     * order to fetch.
     */
    private int orderId = -1;
    /**
     * Empty starting list handed to the adapter in initViews, so the RecyclerView has something to
     * draw before the response arrives; iniData replaces the data with the response's child list.
     */
    private List<OutOrderDetailBean.ChildBean> childBeans = new ArrayList<>();
    private OutOrderDetailAdapter mAdapter;
    /**
     * Null until order_detail receives a non-null response; onViewClicked returns early while it
     * is null.
     */
    private OutOrderDetailBean detailBean;
    private CustomToolbarHelper helper;
    /**
     * Number chosen in a call dialog. It must be set before initCallPermession runs, because
     * call() may run later from onRequestPermissionsResult and reads it only then.
     */
    private String phoneNum;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Falls back to the current value -1 when the extra is missing.
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in
        // this content view.
        setContentView(R.layout.activity_out_order_detail);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
        mAdapter = new OutOrderDetailAdapter(childBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls together with its parent layout instead of
        // taking scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // No request is sent for the -1 sentinel, so the screen keeps the visibility and text
        // given by the layout.
        if (orderId!=-1){
            order_detail();
        }
    }


    @OnClick({R.id.call_merchat_ll, R.id.call_runleg_iv, R.id.look_again_tv, R.id.payment_tv})
    public void onViewClicked(View view) {
        // Every handled click reads detailBean, so clicks that come before the order has loaded
        // are ignored.
        if (detailBean == null) return;
        switch (view.getId()) {
            case R.id.call_merchat_ll:
                Utils.showCommonDialog(OutOrderDetailActivity.this, "", detailBean.getMobile(), "取消",
                        "呼叫", new OnCommonDialogRightClick() {
                            @Override
                            public void onClick() {
                                // Both call dialogs write the shared phoneNum, so the dialog
                                // confirmed last decides which number call() dials.
                                phoneNum = detailBean.getMobile();
                                initCallPermession();
                            }
                        });
                break;
            case R.id.call_runleg_iv:
                Utils.showCommonDialog(OutOrderDetailActivity.this, "", detailBean.getPhone(), "取消",
                        "呼叫", new OnCommonDialogRightClick() {
                            @Override
                            public void onClick() {
                                phoneNum = detailBean.getPhone();
                                initCallPermession();
                            }
                        });
                break;
            case R.id.look_again_tv:
                finish();
                break;
            case R.id.payment_tv:
                Intent intent=new Intent(this,PaymentActivity.class);
                intent.putExtra("type",1);
                // The id is sent as a String under "orderId" together with type 1. This screen
                // then finishes, so it is not left behind the payment screen.
                intent.putExtra("orderId",String.valueOf(detailBean.getId()));
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 订单详情
     */
    private void order_detail() {
        // A new OrderApi is built from a fresh Retrofit instance for each request.
        OrderApi orderApi = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<OutOrderDetailBean>> observable = orderApi.order_detail(orderId);
        // The waiting dialog stays up for the request, and only a non-null result is stored and
        // shown.
        RxHttp.with(this).setObservable(observable)
                .setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<OutOrderDetailBean>(new SubscriberOnNextListener<OutOrderDetailBean>() {
                    @Override
                    public void onNext(OutOrderDetailBean o) {
                        if (o != null) {
                            detailBean = o;
                            iniData();
                        }
                    }
                }));
    }



    /**
     * 数据填充
     */
    private void iniData() {
        // Only states 0, 5 and 100 change visibility. For any other state, the pay, header, refund
        // and completion views keep whatever the layout set. For example, state 5 shows the runleg
        // header with avatar and name, and a satisfaction of 95 is rendered as "95%".
        switch (detailBean.getState()) {
            case 0:
//                待支付
                paymentTv.setVisibility(View.VISIBLE);
                break;
            case 5:
//                已完成
                headRl.setVisibility(View.VISIBLE);
                refundLl.setVisibility(View.GONE);
                orderCompleteLl.setVisibility(View.VISIBLE);
                Glide.with(OutOrderDetailActivity.this).load(detailBean.getHead()).into(runlegIconIv);
                runlegNameTv.setText(detailBean.getReal_name());
                satisfactionTv.setText(detailBean.getSatisfaction() + "%");
                break;
            case 100:
//                退款订单
                headRl.setVisibility(View.VISIBLE);
                refundLl.setVisibility(View.VISIBLE);
                orderCompleteLl.setVisibility(View.GONE);
                break;
        }
        shopNameTv.setText(detailBean.getShop_name());
        mAdapter.setNewData(detailBean.get_child());
        mAdapter.notifyDataSetChanged();
        // Amounts are concatenated as received, so a packing price of 2.5 shows as ￥2.5. The
        // coupon and preferential amounts get a leading minus sign.
        packingPriceTv.setText("￥" + detailBean.getPacking_price());
        runlegPriceTv.setText("￥" + detailBean.getFreight());
        redpagePriceTv.setText("-￥" + detailBean.getCoupon_price());
        discountPriceTv.setText("-￥" + detailBean.getPreferential_price());
        // The item count uses the size of the same child list given to the adapter, so 3 entries
        // show as 共计3件.
        totalNumTv.setText("共计" + detailBean.get_child().size() + "件");
        totalDiscountPriceTv.setText("￥" + detailBean.getPreferential_price_tot());
        totalPriceTv.setText("￥" + detailBean.getTot_price());
        // Both the expected time and the order time are formatted from add_time through
        // Utils.time.
        expectedTimeTv.setText(Utils.time(String.valueOf(detailBean.getAdd_time())));
        // Receiver, gender and receiver mobile are joined with single spaces into one line.
        nameMobileTv.setText(detailBean.getReceiver() + " " + detailBean.getGender() + " " + detailBean.getReceiver_mobile());
        addressTv.setText(detailBean.getAddress());
        orderNumTv.setText(detailBean.getOrder_num());
        orderTimeTv.setText(Utils.time(String.valueOf(detailBean.getAdd_time())));
        // The photo row is hidden when receive_pic is null or empty.
        photoLl.setVisibility(TextUtils.isEmpty(detailBean.getReceive_pic()) ? View.GONE : View.VISIBLE);
        Glide.with(OutOrderDetailActivity.this).load(detailBean.getReceive_pic()).into(photoIv);
    }

    /**
     * Below Android 6.0 (API 23), CALL_PHONE is granted at install, so call() runs directly. From
     * 6.0 on, if the permission is not yet granted, a runtime request with request code 0 is made
     * and dialing resumes in onRequestPermissionsResult.
     */
    private void initCallPermession() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(OutOrderDetailActivity.this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
//                如果没有授予权限,就去提示用户请求
                ActivityCompat.requestPermissions(OutOrderDetailActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                call();
            }
        } else {
            call();
        }
    }

    /**
     * Dials phoneNum with ACTION_CALL; for example, phoneNum "12345" becomes the URI tel:12345.
     * The lint suppression stands because the permission check happens in initCallPermession,
     * before this method is reached.
     */
    @SuppressLint("MissingPermission")
    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so a single granted result means dialing may proceed.
        // Any other result shows the toast instead, including an empty array when the request is
        // interrupted.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call();
        } else {
            ToastUtils.showLong("请允许拨打电话权限！");
        }
    }
}
