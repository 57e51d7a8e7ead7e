/*
 * Shows a payment-success screen with the paid amount taken from the launching Intent, plus two
 * links back to MainActivity. Only the order-list link forwards the received type. initViews
 * displays price, so initVariables must run before it, or the default 0 is shown.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;

public class PaymentSucceedActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.back_home_tv)
    TextView backHomeTv;
    @BindView(R.id.look_order_tv)
    TextView lookOrderTv;
    private CustomToolbarHelper helper;
    /**
     * The defaults 0, 0 and -1 stay in place when the Intent has no matching extra, because each
     * getXxxExtra call falls back to the current value.
     */
    private double price = 0;
private int orderId =0;
private int type = -1;
    @Override
    protected void initVariables() {
if (getIntent() != null){
    price = getIntent().getDoubleExtra("price",price);
        orderId = getIntent().getIntExtra("id",orderId);
    type = getIntent().getIntExtra("type",type);
}

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_payment_succeed);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("支付");
        // String.valueOf on a double always shows a decimal point, so 12 is displayed as "12.0"
        // and 12.5 as "12.5".
        priceTv.setText(String.valueOf(price));
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back_home_tv, R.id.look_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_home_tv:
                startActivity(new Intent(PaymentSucceedActivity.this, MainActivity.class));
                break;
            case R.id.look_order_tv:
                Intent intent = new Intent(PaymentSucceedActivity.this, MainActivity.class);
                // Passes type on to MainActivity, or -1 when the launching Intent gave none; the
                // back-home link starts MainActivity without this extra.
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }
}
