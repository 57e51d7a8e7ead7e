/*
 * Shows the user's saved addresses in a pull-to-refresh list, from which rows can be deleted,
 * edited or set as default. Depending on the "type" extra, a tapped row can also be picked and
 * handed back to the caller. A refresh clears the list and calls address_list, which fills it from
 * the server. The screen refreshes on every onResume and after a delete or set-default request
 * succeeds, so edits made on other screens show on return. Picks are posted as EventBus events,
 * and then the screen finishes. The beans list is passed to the adapter, changed in place and
 * followed each time by notifyDataSetChanged.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.AddressManageAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.AddressBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.utils.Utils;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class AddressManageActivity extends BaseActivity implements SwipeRefreshLayout
        .OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CustomToolbarHelper helper;
    @BindView(R.id.add_address_recycle)
    RecyclerView addAddressRecycle;
    @BindView(R.id.add_address_lin)
    LinearLayout addAddressLin;
    @BindView(R.id.add_address_refresh)
    AutoSwipeRefreshLayout addAddressRefresh;
    private List<AddressBean> beans = new ArrayList<>();
    private AddressManageAdapter mAdapter;
    /**
     * The item click handler also handles 3, which posts SelectAddressEvent.
     */
    private int type = 0;  //0列表管理，1，选取起始地址，2选取结束地址
    /**
     * The address already chosen for the other end of the trip, formatted as address, a space,
     * then door number. It is used only to reject picking the same address for both ends.
     */
    private String startAddress;
    private String endAddress;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Keeps the default of 0, plain list management, when the extra is absent.
            type = getIntent().getIntExtra("type", type);
            startAddress = getIntent().getStringExtra("start");
            endAddress = getIntent().getStringExtra("end");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_address_manage);
        // Must follow setContentView, or the annotated views cannot be found.
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("管理地址");
        helper.showToolBarLeftBack();
        addAddressRefresh.setOnRefreshListener(this);
        // The adapter gets type at this point, so type must already be read from the intent.
        mAdapter = new AddressManageAdapter(beans, type);
        mAdapter.bindToRecyclerView(addAddressRecycle);
        addAddressRecycle.setLayoutManager(new LinearLayoutManager(this));
        addAddressRecycle.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), 0));
        addAddressRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.delete_lin:
                        Utils.showCommonDialog(AddressManageActivity.this, "提示", "确定删除这条地址？", "取消", "确定",
                                new OnCommonDialogRightClick() {
                            @Override
                            public void onClick() {
                                address_delete(beans.get(position).getId());
                            }
                        });
                        break;
                    case R.id.edit_lin:
                        // Editing opens the add/edit screen with type 1 and every field of the
                        // row. Province and city are sent as strings by appending an empty string.
                        Intent intent = new Intent(AddressManageActivity.this, AddressAddEditActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("receiver", beans.get(position).getReceiver());
                        intent.putExtra("mobile", beans.get(position).getMobile());
                        intent.putExtra("address", beans.get(position).getAddress());
                        intent.putExtra("door_number", beans.get(position).getDoor_number());
                        intent.putExtra("gender", beans.get(position).getGender());
                        intent.putExtra("default_state", beans.get(position).getDefault_state());
                        intent.putExtra("lat", beans.get(position).getLat());
                        intent.putExtra("lng", beans.get(position).getLng());
                        intent.putExtra("id", beans.get(position).getId());
                        intent.putExtra("province_name", beans.get(position).getProvince_name());
                        intent.putExtra("city_name", beans.get(position).getCity_name());
                        intent.putExtra("province", beans.get(position).getProvince()+"");
                        intent.putExtra("city", beans.get(position).getCity()+"");
                        startActivity(intent);
                        break;
                    case R.id.default_check:
                        // After the request succeeds the list reloads, so the checked state shown
                        // comes from the server's data.
                        reset_default_state(beans.get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 1) {
                    // Picking a start address rejects a row whose address text equals the chosen
                    // end address, which the caller passes as address, space, door number. The
                    // match is by text only, and it is skipped when no end was passed.
                    if (!TextUtils.isEmpty(endAddress) && endAddress.equals(beans.get(position).getAddress() + " " + beans.get(position).getDoor_number())) {
                        ToastUtils.showLong("取货地址和收货地址不能相同！");
                    } else {
                        EventBus.getDefault().post(new EventClass.SelectStartAddress(beans.get(position).getAddress(),
                                beans.get(position).getLat(), beans.get(position).getLng(),beans.get(position).getMobile(),
                                beans.get(position).getReceiver(),beans.get(position).getGender(),beans.get(position).getDoor_number()));
                        finish();
                    }
                } else if (type == 2) {
                    // Mirrors the start-address check. For example, a row with address "Park Rd 8"
                    // and door "Unit 2" builds "Park Rd 8 Unit 2". If startAddress equals that
                    // text, only the toast shows and the screen stays open.
                    if (!TextUtils.isEmpty(startAddress) && startAddress.equals(beans.get(position).getAddress() + " " + beans.get(position).getDoor_number())) {
                        ToastUtils.showLong("取货地址和收货地址不能相同！");
                    } else {
                        // Unlike the start pick, the end pick also carries the row's city,
                        // converted to a string.
                        EventBus.getDefault().post(new EventClass.SelectEndAddress(beans.get(position).getAddress(),
                                beans.get(position).getLat(), beans.get(position).getLng(),String.valueOf(beans.get(position).getCity()),
                                beans.get(position).getMobile(),beans.get(position).getReceiver(),beans.get(position).getGender(),
                                beans.get(position).getDoor_number()));
                        finish();
                    }
                } else if (type == 3) {
                    // Type 3 has no same-address check and includes the row id.
                    EventBus.getDefault().post(new EventClass.SelectAddressEvent(
                            beans.get(position).getAddress(),beans.get(position).getReceiver(),
                            beans.get(position).getGender(),beans.get(position).getMobile(),
                            beans.get(position).getDoor_number(), beans.get(position).getId(),
                            beans.get(position).getLat(), beans.get(position).getLng()));
                    finish();
                }
            }
        });

    }

    private void address_delete(int address_id) {
        // A new API instance is built for each request.
        MyApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<Object>> observable = api.address_delete (address_id);
        // Only success is handled here, which refreshes the list; on failure the list stays as it
        // was.
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true,"删除中...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        addAddressRefresh.autoRefresh();
                    }
                }));

    }
    private void reset_default_state(int address_id) {
        MyApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(MyApi.class);
        // Same flow as address_delete, with a different waiting message.
        Observable<ResponseEntity<Object>> observable = api.reset_default_state(address_id);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true,"请稍后...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        addAddressRefresh.autoRefresh();
                    }
                }));

    }
    @Override
    protected void loadData() {

    }

    @OnClick(R.id.add_address_lin)
    public void onViewClicked() {
        // Type 2 opens the add/edit screen with no row data, for a new address.
        Intent intent = new Intent(AddressManageActivity.this, AddressAddEditActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The list and its rows are cleared before the request, so it stays empty until the
        // response arrives, or stays empty if the request fails.
        beans.clear();
        // Clearing before the request leaves the list empty until a response arrives, and still
        // empty if the request fails.
        mAdapter.notifyDataSetChanged();
        address_list();
    }

    private void address_list() {
        MyApi api = new Novate.NetworkApiBuilder(this).addParameter(false).build().getRetrofit().create(MyApi.class);
        // The list belongs to the logged-in user, found by the stored token.
        Observable<ResponseEntity<List<AddressBean>>> observable = api.address_list(LoginHelper.getToken());
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<List<AddressBean>>(new SubscriberOnNextListener<List<AddressBean>>() {
                    @Override
                    public void onNext(List<AddressBean> o) {
                        // Rows are appended to the list that onRefresh already cleared. A null or
                        // empty result shows the empty view instead.
                        if (null != o && o.size() > 0) {
                            beans.addAll(o);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.setEmptyView(R.layout.empty_view);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Both the success path and the error path stop the spinner, so it never
                        // stays on after a response.
                        stopRefresh();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        stopRefresh();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list when the user returns from the add/edit
        // screen.
        addAddressRefresh.autoRefresh();
    }

    private void stopRefresh() {
        // The null check covers a response that arrives when the view is no longer bound, and the
        // spinner is turned off only if it is running.
        if (addAddressRefresh != null && addAddressRefresh.isRefreshing()) {
            addAddressRefresh.setRefreshing(false);
        }
    }

}
