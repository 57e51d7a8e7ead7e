/*
 * Shows one errand order fetched by its id and lets the user call the runner or go to payment.
 * loadData sends the request only when an orderId extra was given. The response is stored in
 * detailBean, and initDataView then fills the views according to the order's state and type. The
 * click handlers read detailBean, so they depend on that request having returned. Calling asks for
 * CALL_PHONE on Android 6.0 and later, and keeps the number in phoneNum so call() can use it after
 * the permission result.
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.RunlegOrderDetailBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.helper.GlideHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Observable;

/**
 * 跑腿详情
 */
public class RunlegOrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @BindView(R.id.runleg_icon_iv)
    CircleImageView runlegIconIv;
    @BindView(R.id.runleg_name_tv)
    TextView runlegNameTv;
    @BindView(R.id.call_runleg_iv)
    ImageView callRunlegIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.name_mobile_tv)
    TextView nameMobileTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.freight_price_tv)
    TextView freightPriceTv;
    @BindView(R.id.runleg_price_tv)
    TextView runlegPriceTv;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    @BindView(R.id.buy_address_tv1)
    TextView buyAddressTv1;
    @BindView(R.id.order_complete_ll)
    LinearLayout orderCompleteLl;
    @BindView(R.id.buy_address_tv)
    TextView buyAddressTv;
    @BindView(R.id.buy_name_mobile_tv)
    TextView buyNameMobileTv;
    @BindView(R.id.state_ll_1)
    LinearLayout stateLl1;
    @BindView(R.id.state_ll_2)
    LinearLayout stateLl2;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.call_rl)
    RelativeLayout callRl;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.photo_iv)
    ImageView     photoIv;
    @BindView(R.id.photo_ll)
    RelativeLayout photoLl;
    @BindView(R.id.remark_tv)
    TextView       remarkTv;
    @BindView(R.id.remark_ll)
    LinearLayout   remarkLl;

    private CustomToolbarHelper     helper;
    /**
     * -1 means no order id was passed, and loadData then sends no request.
     */
    private int                     orderId         = -1;
    /**
     * Null until the detail request returns a non-null bean.
     */
    private RunlegOrderDetailBean   detailBean;
    /**
     * Set just before the permission check, so call() can read it even when it runs from the
     * permission callback.
     */
    private String                  phoneNum;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_runleg_order_detail);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("订单详情");
        helper.showToolBarLeftBack();
    }

    @Override
    protected void loadData() {
        if (orderId != -1) {
            runlegOrderDetai();
        }
    }

    /**
     * @Title 跑腿详情请求
     */
    private void runlegOrderDetai() {
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<RunlegOrderDetailBean>> observable = api.runleg_order_detail(orderId);
        // RxHttp shows a waiting dialog while the request runs; only a success listener is given,
        // and a null bean leaves the views unfilled.
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "加载中...").subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<RunlegOrderDetailBean>() {
            @Override
            public void onNext(RunlegOrderDetailBean bean) {
                if (bean != null) {
                    detailBean = bean;
                    initDataView();
                }
            }
        }));
    }

    /**
     * @Title 填充订单信息
     */
    private void initDataView() {
        //订单状态
        switch (detailBean.getState()) {
            // State 0 only reveals the pay button. State 2 reveals the runner header, the price
            // block and the call row, and fills the runner's head image, name and satisfaction
            // percentage. Other states keep the layout's default visibility.
            case 0:
                //未付款
                payBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                headRl.setVisibility(View.VISIBLE);
                payLl.setVisibility(View.VISIBLE);
                callRl.setVisibility(View.VISIBLE);
                GlideHelper.setImg(detailBean.getHead(), runlegIconIv);
                runlegNameTv.setText(detailBean.getReal_name());
                satisfactionTv.setText(detailBean.getSatisfaction() + "%");
                break;
        }
        //跑腿类型
        switch (detailBean.getType()) {
            // Type 1 shows just the start address. Types 2 and 3 show the start address together
            // with the sender's name, gender and phone.
            case 1:
                stateLl1.setVisibility(View.VISIBLE);
                buyAddressTv1.setText(detailBean.getStart_address());
                break;
            case 2:
            case 3:
                stateLl2.setVisibility(View.VISIBLE);
                buyAddressTv.setText(detailBean.getStart_address());
                // Formatted as "name (gender) mobile", the same pattern used for the receiver
                // below.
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
        // The remark row is hidden when the remark is null or empty, and the text is then cleared.
        remarkLl.setVisibility(TextUtils.isEmpty(detailBean.getRemark()) ? View.GONE : View.VISIBLE);
        remarkTv.setText(TextUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());
        // The photo row is hidden when there is no receive_pic, although Glide is still asked to
        // load it.
        photoLl.setVisibility(!TextUtils.isEmpty(detailBean.getReceive_pic()) ? View.VISIBLE : View.GONE);
        Glide.with(this).load(detailBean.getReceive_pic()).into(photoIv);
    }

    @OnClick({R.id.call_runleg_iv, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_runleg_iv:
                // The dialog shows the runner's number; only the right-hand button stores it and
                // starts the permission flow.
                Utils.showCommonDialog(this, "", detailBean.getPhone(), "取消", "呼叫", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        phoneNum = detailBean.getPhone();
                        initCallPermession();
                    }
                });
                break;
            case R.id.pay_btn:
                Intent intent = new Intent(this,PaymentActivity.class);
                intent.putExtra("type",2);
                // The payment screen gets type 2 and the id as a String, and this screen finishes
                // so that Back does not return to the unpaid detail.
                intent.putExtra("orderId",String.valueOf(detailBean.getId()));
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * @Title 初始化拨号权限
     */
    private void initCallPermession() {
        // Below Android 6.0 the permission is granted at install time, so the call is placed
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0申请权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // This only asks for the permission; onRequestPermissionsResult places the call
                // once it is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                call();
            }
        } else {
            call();
        }
    }

    /**
     * @Title 拨号
     */
    @SuppressLint("MissingPermission")
    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call asked for in initCallPermession is placed once the permission is granted.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call();
        } else {
            ToastUtils.showLong("请允许拨打电话权限！");
        }
    }
}
