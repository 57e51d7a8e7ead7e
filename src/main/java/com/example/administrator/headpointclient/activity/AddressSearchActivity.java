/*
 * Lets the user pick a place from a point-of-interest list, using the Baidu map search SDK, and
 * sends the choice back over EventBus. Typing or the search button starts a keyword search in the
 * current city from page 0. A successful LocationEvent sets the city and centre, then starts a
 * nearby search. Both kinds of search share poiSearch, whose single listener feeds results into
 * handleLoadMore. The shared page counter is reset by new searches and advanced by load-more.
 * Tapping a row posts an AddressSearchEvent and closes the screen.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.PoiRecycleAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.utils.LocationUtils;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.city_name_tv)
    TextView cityNameTv;
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CustomToolbarHelper helper;
    private PoiRecycleAdapter mAdapter;
    /**
     * The adapter shows this same list object, so clearing or filling it here and then notifying
     * the adapter changes what is shown.
     */
    private List<PoiInfo> list = new ArrayList<>();
    /**
     * Zero-based page index sent with both kinds of search; when it is 0, the next result replaces
     * the list instead of being appended.
     */
    private int page = 0;
    /**
     * Default city for citySearch until a successful LocationEvent replaces it.
     */
    private String city = "丽水";
    /**
     * Last successful fix, null until one arrives; onLoadMoreRequested needs it to continue a
     * nearby search.
     */
    private BDLocation bdLocation;
    /*
    * 百度地图相关
    * */
    private PoiSearch poiSearch = PoiSearch.newInstance();
    /**
     * Four outcomes: a non-empty result goes to handleLoadMore; an empty page 0 clears the list;
     * an empty later page ends paging; a null result or an error code clears the list whatever the
     * page.
     */
    private OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    handleLoadMore(poiResult.getAllPoi());
                } else {
                    if (page == 0) {
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }

            } else {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("选择地址");

    }


    @Override
    protected void loadData() {
        // The adapter wraps the list field itself, which is why the listener and handleLoadMore
        // can change the list directly.
        mAdapter = new PoiRecycleAdapter(list);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg)));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.address_empty_view);

        // The listener must be attached before any search runs, because results only arrive
        // through it.
        poiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener);
        // If the location outcome is a failure, onMainThreadEvent calls this again.
        LocationUtils.initLocationPermision();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes list directly because the adapter displays that same list; the
                // coordinates are passed as strings.
                EventBus.getDefault().post(new EventClass.AddressSearchEvent(String.valueOf(list.get(position).location.latitude), String.valueOf(list.get(position).location.longitude), list.get(position).name));
                finish();
            }
        });
        searchEd.addTextChangedListener(watcher);
    }

    @OnClick(R.id.search_btn)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(searchEd.getText().toString().trim())) {
            // Resetting to 0 makes handleLoadMore replace the old results instead of appending to
            // them.
            page = 0;
            citySearch();
        } else {
            ToastUtils.showLong("请输入搜索内容");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request. The search type follows the box content so the
        // same result set continues. This check does not trim, so spaces alone continue a city
        // search. With an empty box and no fix yet there is no centre, so the load fails and the
        // page goes back.
        page++;
        if (TextUtils.isEmpty(searchEd.getText().toString())) {
            if (bdLocation == null) {
                page--;
                mAdapter.loadMoreFail();
                return;
            }
            nearbySearch(bdLocation);
        } else {
            citySearch();
        }


    }

    @Subscribe
    public void onMainThreadEvent(EventClass.LocationEvent event) {
        if (event.isSucceed) {
            // The city from the fix is used by every later citySearch.
            city = event.bdLocation.getCity();
            cityNameTv.setText(event.bdLocation.getCity());
            bdLocation = event.bdLocation;
            nearbySearch(event.bdLocation);
        } else {
            LocationUtils.initLocationPermision();
        }

    }

    /*
    *搜索城内
    * */
    private void citySearch() {
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
        citySearchOption.city(city);
        // The keyword is sent untrimmed, so leading or trailing spaces are part of the query.
        citySearchOption.keyword(searchEd.getText().toString());
        // 15 per page, against handleLoadMore's threshold of 10: a full page of 15 keeps paging
        // open, and a page of 7 ends it.
        citySearchOption.pageCapacity(15);
        citySearchOption.pageNum(page);
        poiSearch.searchInCity(citySearchOption);
        Log.e("tyx", "jiansuo");
    }

    /*
    * 按定位位置搜索周边
    * */
    private void nearbySearch(BDLocation bdLocation) {
        // Searches within 5000 m of the fix for a fixed keyword, using the current page.
        LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(point);
        nearbySearchOption.keyword("商店");
        nearbySearchOption.radius(5000);
        nearbySearchOption.pageNum(page);
        poiSearch.searchNearby(nearbySearchOption);

    }

    /**
     * On page 0 with 15 results, the list becomes those 15 and loading stays open; on page 1 with
     * 6 results, the list grows to 21 and loading ends because 6 is below 10.
     */
    private void handleLoadMore(List<PoiInfo> tmp_list) {
        if (page == 0) {
            list.clear();
        }
        list.addAll(tmp_list);
        mAdapter.setNewData(list);
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text, spaces included, starts a fresh city search on every keystroke;
            // clearing the box starts nothing and keeps the old results.
            if (!TextUtils.isEmpty(s.toString())) {
                page = 0;
                citySearch();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initVariables, so a finished screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
