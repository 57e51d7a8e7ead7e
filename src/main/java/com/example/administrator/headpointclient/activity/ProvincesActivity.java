/*
 * Lets the user pick a province, then a city, then a district, and posts the choice over EventBus
 * before closing. One RecyclerView adapter is reused for all three levels. The int field type
 * chooses which list the adapter shows and which list the next getDistrict response fills.
 * Clicking an item records its id and name, requests its children and moves type one level down.
 * The first response at a new level appends a tab, while later ones only move the tab indicator.
 * Picking a tab sets type and the shown list back to that level.
 */
package com.example.administrator.headpointclient.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.ProvinceAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.ProvinceBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 地区选择
 */

public class ProvincesActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.station_tab)
    TabLayout stationTab;
    @BindView(R.id.station_recycle)
    RecyclerView stationRecycle;

    /**
     * Current level: 0 provinces, 1 cities, 2 districts. Tabs are indexed the same way, and onNext
     * reads this value when a response arrives to decide which list to fill.
     */
    private int type = 0;
    private CustomToolbarHelper helper;
    private ProvinceAdapter mAdapter;
    /**
     * The three lists are cleared and refilled in place, so the instances handed to the adapter
     * stay the same.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();
    private List<ProvinceBean> cityList = new ArrayList<>();
    private List<ProvinceBean> districtList = new ArrayList<>();
    /**
     * Once true, later city loads reuse the second tab instead of appending another one.
     */
    private boolean isProvince;//省份是否添加了
    private boolean isCityList;//市区是否添加了
    private String province;//省
    private String city;//市
    private String district;//区
    private int provinceId;//省
    private int cityId;//市
    private int districtId;//区

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("选择地址");
        // The adapter starts on provinceList; setNewData later swaps it between the three lists.
        mAdapter = new ProvinceAdapter(provinceList);
        stationRecycle.setLayoutManager(new LinearLayoutManager(this));
        stationRecycle.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL,1,0));
        stationRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // At province level the child request is sent before type becomes 1. This relies
                // on the response arriving after this handler returns, so that onNext files it
                // under cities.
                if (type == 0){
                    provinceId = provinceList.get(position).getId();
                    province = provinceList.get(position).getName();
                    getDistrict(provinceList.get(position).getId());
                    stationTab.getTabAt(0).setText(provinceList.get(position).getName());
                    // All check flags are cleared first, so only the tapped entry stays marked.
                    cleanCheck(provinceList);
                    provinceList.get(position).setCheck(true);
                    mAdapter.notifyDataSetChanged();
                    type = 1;
                }else if(type == 1){
                    cityId = cityList.get(position).getId();
                    city = cityList.get(position).getName();
                    stationTab.getTabAt(1).setText(cityList.get(position).getName());
                    cleanCheck(cityList);
                    cityList.get(position).setCheck(true);
                    mAdapter.notifyDataSetChanged();
                    // Same pattern one level down: the city's children land in districtList once
                    // type is 2.
                    getDistrict(cityList.get(position).getId());
                    type = 2;
                }else if(type == 2){
                    // The event is posted and the screen closes only when districts were actually
                    // loaded.
                    if(districtList.size() > 0){
                        districtId = districtList.get(position).getId();
                        district = districtList.get(position).getName();
                        //发送地区信息
                        EventClass.ProvincesEvent event = new EventClass.ProvincesEvent();
                        event.setCity(city);
                        // Ids are sent as strings; for example, a cityId of 12 becomes "12".
                        event.setCityId(String.valueOf(cityId));
                        event.setProvince(province);
                        event.setProvinceId(String.valueOf(provinceId));
                        event.setDistrict(district);
                        event.setDistrictId(String.valueOf(districtId));
                        EventBus.getDefault().post(event);
                        // The screen closes right after posting, and no result is set with
                        // setResult.
                        ProvincesActivity.this.finish();
                    }
                }
            }
        });

        // Id 0 asks for the top level, and type is still 0, so the result fills provinceList.
        getDistrict(0);

        stationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps straight to type, so going back to an earlier tab also makes
                // the next click work at that level again.
                type = tab.getPosition();
                if (type == 0){
                    mAdapter.setNewData(provinceList);
                }else if (type == 1){
                    mAdapter.setNewData(cityList);
                }else if (type == 2){
                    mAdapter.setNewData(districtList);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting runs the same switch, which reloads the current level's list into
                // the adapter.
                type = tab.getPosition();
                if (type == 0){
                    mAdapter.setNewData(provinceList);
                }else if (type == 1){
                    mAdapter.setNewData(cityList);
                }else if (type == 2){
                    mAdapter.setNewData(districtList);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the children of id (0 for provinces) into the list named by the current type. A null
     * body changes nothing, and a failure shows the empty view and moves type back to the level
     * still shown.
     */
    private void getDistrict(int id) {
        // A new Retrofit service is built on every call.
        MyApi myApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<List<ProvinceBean>>> observable = myApi.get_district(String.valueOf(id));
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<ProvinceBean>>() {
                    @Override
                    public void onNext(List<ProvinceBean> o) {
                        if (o != null){
                            if (type == 0){
                                provinceList.clear();
                                provinceList.addAll(o);
                                // addTab selects the new tab, which fires onTabSelected at
                                // position 0 and points the adapter at provinceList.
                                addTab("请选择");
                            }else if (type == 1){
                                cityList.clear();
                                cityList.addAll(o);
                                mAdapter.setNewData(cityList);
                                // The first city load appends the second tab. After another
                                // province is picked, setScrollPosition only moves the indicator
                                // to tab 1, so type stays as the click set it.
                                if (!isProvince){
                                    addTab("请选择");
                                }else {
                                    stationTab.setScrollPosition(1,0,true);
                                }
                                isProvince = true;
                            } else if (type == 2){
                                districtList.clear();
                                districtList.addAll(o);
                                mAdapter.setNewData(districtList);
                                if (!isCityList){
                                    addTab("请选择");
                                }else {
                                    stationTab.setScrollPosition(2,0,true);
                                }
                                isCityList = true;
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new SubscriberOnErrorListener<String>() {
                    @Override
                    public void onError(String data) {
                        if (type > 0) {
                            type--;
                        }
                        // The empty view is inflated without a parent and stays set on the adapter
                        // from then on.
                        mAdapter.setEmptyView(LayoutInflater.from(ProvincesActivity.this).inflate(R.layout.empty_view,null));
                    }
                }));
    }

    private void addTab(String text){
        // Passing true selects the new tab, so onTabSelected runs for it.
        stationTab.addTab(stationTab.newTab().setText(text),true);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Clears every check flag in the list so that a new choice can be marked on its own.
     */
    private void cleanCheck(List<ProvinceBean> list){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(false);
        }
    }
}
