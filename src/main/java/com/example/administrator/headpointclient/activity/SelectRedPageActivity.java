/*
 * Lets the user pick a coupon for an order. The shop id and price come from the launching intent,
 * and the coupon list comes from OrderApi. Tapping a usable entry, or the "no coupon" option,
 * posts a SelectRedPageEvent on the default EventBus and closes the screen. The choice travels
 * only through that event, so whoever wants it must be subscribed on EventBus.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.SelectRedPageAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.SelectRedPageBean;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class SelectRedPageActivity extends BaseActivity {

    private CustomToolbarHelper helper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.nonuse_tv)
    TextView nonuseTv;
    private SelectRedPageAdapter mAdapter;
    /**
     * Both stay 0 when the intent carries no extras, and 0 is then what the coupon request sends.
     */
    private int shopId = 0;
    private double price = 0d;
    /**
     * Shared with the adapter: onNext appends to this same list and then notifies, so nothing is
     * copied.
     */
    private List<SelectRedPageBean> beans = new ArrayList<>();

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            shopId = getIntent().getIntExtra("id", shopId);
            price = getIntent().getDoubleExtra("price", price);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_red_page);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("红包");
        helper.showToolBarLeftBack();
        mAdapter = new SelectRedPageAdapter(beans, this);
        mAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), 0));
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An entry can be picked only when its status is 0 and its reason is empty.
                // Tapping any other entry does nothing, and the screen stays open.
                if (beans.get(position).getStatus() == 0 && beans.get(position).getReason().isEmpty()) {
                    // The coupon value arrives as text and is parsed here. For example, "5.5"
                    // becomes 5.5; non-numeric text would make parseDouble throw.
                    EventBus.getDefault().post(new EventClass.SelectRedPageEvent(beans.get(position).getId(), Double.parseDouble(beans.get(position).getValue())));
                    finish();
                }
            }
        });
        // The request starts in initViews, after the adapter is bound. That way the response
        // always has an adapter to update; loadData is left empty.
        coupon_select_list();
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.nonuse_tv)
    public void onViewClicked() {
        // An id of 0 and a value of 0 tell the subscriber that no coupon was chosen.
        EventBus.getDefault().post(new EventClass.SelectRedPageEvent(0, 0));
        finish();
    }

    private void coupon_select_list() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<List<SelectRedPageBean>>> observable = orderApi.coupon_select_list(shopId, price);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "加载中...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<SelectRedPageBean>>() {
                    @Override
                    public void onNext(List<SelectRedPageBean> o) {
                        // A null or empty response shows the empty layout instead of an empty
                        // list.
                        if (o != null && o.size() > 0) {
                            beans.addAll(o);
                        } else {
                            mAdapter.setEmptyView(R.layout.empty_view);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        // A failed request shows the same empty layout as an empty result.
                        mAdapter.setEmptyView(R.layout.empty_view);
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }
}
