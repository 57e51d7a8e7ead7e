/*
 * Offers the same pick-a-place screen, built on the AMap location and search SDK. initViews builds
 * the list, attaches the text watcher and starts a location client. The first successful fix is
 * stored in mapLocation and shown, and then the client is stopped. get_search depends on that fix:
 * it queries the fix's city, bounded to 50 km around it, at the shared page, or only shows a toast
 * when there is no fix. Results go through searchListener into handleLoadMore. Tapping a row posts
 * an AddressSearchEvent and closes the screen.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.PoiGaodeRecycleAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.utils.GaodeUtil;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressSearchGaodeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.city_name_tv)
    TextView cityNameTv;
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CustomToolbarHelper helper;
    private PoiGaodeRecycleAdapter mAdapter;
    private List<PoiItem> list = new ArrayList<>();
    private int page = 0;
    private String city = "丽水";
    /*
    * 高德地图相关
    *
    * */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private LocationSource.OnLocationChangedListener mListener;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Set only by a successful fix; while it is null, every search ends in a toast.
     */
    private AMapLocation mapLocation;
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 means success; on any other code the text shows failure and the
            // client is not stopped, so a later fix can still set mapLocation.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    mapLocation = aMapLocation;
                    cityNameTv.setText(aMapLocation.getCity());
                    // Stopping after the first success keeps the city and the search centre fixed
                    // for the rest of the screen.
                    locationClient.stopLocation();

                } else {
                    cityNameTv.setText("定位失败!");
                }
            }
        }

    };


    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("选择地址");
        searchEd.addTextChangedListener(watcher);
        initRecycler();
        initLocation();
    }

    private void initLocation() {
        cityNameTv.setText("定位中");
        locationClient = new AMapLocationClient(getApplicationContext());
        // Location options come from GaodeUtil.getDefaultOption.
        locationOption = GaodeUtil.getDefaultOption();
        locationClient.setLocationOption(locationOption);
//设置定位监听
        locationClient.setLocationListener(locationListener);
//开始定位
        locationClient.startLocation();
    }

    /*
    * 列表相关
    * */
    private void initRecycler() {
        // The adapter wraps the list field itself, so the search listener and handleLoadMore
        // change what is shown by editing that list.
        mAdapter = new PoiGaodeRecycleAdapter(list);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg)));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes list directly because the adapter shows that same list; the
                // coordinates are passed as strings.
                EventBus.getDefault().post(new EventClass.AddressSearchEvent(String.valueOf(list.get(position).getLatLonPoint().getLatitude()), String.valueOf(list.get(position).getLatLonPoint().getLongitude()), list.get(position).getTitle()));
                finish();
            }
        });
    }

    private void get_search() {
        if (mapLocation == null) {
            ToastUtils.showShort("定位失败!");
        } else {
            // The keyword is trimmed here, the type is left empty, and the city comes from the fix
            // rather than the city field.
            query = new PoiSearch.Query(searchEd.getText().toString().trim(), "", mapLocation.getCity());
            // 200 per page, against handleLoadMore's threshold of 10: a page of 200 keeps paging
            // open, and a page of 8 ends it.
            query.setPageSize(200);
            query.setPageNum(page);
            // A new PoiSearch is built for each request from the query just assembled.
            poiSearch = new PoiSearch(this, query);
            // Searches within 50000 m of the fix.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mapLocation.getLatitude(), mapLocation.getLongitude()), 50000));//以当前位置为中心限定搜索范围
            poiSearch.searchPOIAsyn();
            poiSearch.setOnPoiSearchListener(searchListener);
        }

    }

    @Override
    protected void loadData() {

    }

    private PoiSearch.OnPoiSearchListener searchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {


            // Only rCode 1000 takes the result path; any other code clears the list and shows the
            // empty view.
            if (rCode == 1000) {
                // With code 1000 but a null result or null query, nothing changes.
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        handleLoadMore(poiResult.getPois());
                    } else {
                        if (page == 0) {
                            list.clear();
                            // The empty view is attached only when a search comes back empty, not
                            // in initRecycler.
                            mAdapter.setEmptyView(R.layout.address_empty_view);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                }
            } else {
                list.clear();
                mAdapter.setEmptyView(R.layout.address_empty_view);
                mAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    @Override
    public void onLoadMoreRequested() {
        // get_search reads page, so it has to be advanced first.
        page++;
        get_search();
    }


    /**
     * On page 0 with 200 results, the list becomes those 200 and loading stays open; on page 1
     * with 8 results, the list grows to 208 and loading ends because 8 is below 10.
     */
    private void handleLoadMore(List<PoiItem> tmp_list) {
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
            // Every non-empty change, spaces included, starts a search from page 0; get_search
            // trims the text, so a box holding only spaces sends an empty keyword.
            if (!TextUtils.isEmpty(s.toString())) {
                page = 0;
                get_search();
            }
        }
    };

    @OnClick(R.id.search_btn)
    public void onViewClicked() {
        // Unlike the watcher, the button requires text that is non-empty after trimming.
        if (!TextUtils.isEmpty(searchEd.getText().toString().trim())) {
            page = 0;
            get_search();
        } else {
            ToastUtils.showLong("请输入搜索内容");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initLocation.
        locationClient.onDestroy();
    }

}
