/*
 * Lets the user pick an address on a Baidu map and returns it through EventBus. With intent type 1
 * the passed coordinates get a marker at once. Otherwise location permission is requested, and a
 * later LocationEvent centers the map. The selection changes when the user taps the map (reverse
 * geocoding places a marker and sets the address) or searches a keyword in the city and picks a
 * row from the paged bottom-sheet list. The fields latitude, longitude and myAddress hold the
 * current selection. The confirm button trims them and posts SelectAddress before finishing.
 */
package com.example.administrator.headpointclient.activity;

import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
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
import com.example.administrator.headpointclient.service.LocationService;
import com.example.administrator.headpointclient.utils.LocationUtils;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 地图
 */

public class MapActivity extends BaseActivity {

    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.location_iv)
    ImageView locationIv;
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CustomToolbarHelper helper;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor bitmapDescriptor;
    /**
     * Holds the single selection marker; addMark removes it before adding a new one, so at most
     * one marker from this field is on the map.
     */
    private Overlay overlay;//标记覆盖物
    private LocationService locationService;
    private boolean isFirstLocation = true;
    /**
     * Created at field initialisation; its result listener is attached in initViews before any
     * search can run.
     */
    private PoiSearch poiSearch = PoiSearch.newInstance();
    /**
     * Zero-based page of the keyword search. It is reset to 0 for a new search, raised by
     * load-more, and read by the result handler to decide between replacing and appending.
     */
    private int page = 0;
    /**
     * Shared backing list of the bottom-sheet adapter; it is mutated in place, so the adapter and
     * item clicks see the same rows.
     */
    private List<PoiInfo> list = new ArrayList<>();
    private PoiRecycleAdapter mAdapter;
    private BottomSheetDialog dialog;//bottom dialog sheet
    /**
     * 1 means the intent supplied starting coordinates to mark; any other value starts from the
     * device location.
     */
    private int type = 0;
    /**
     * 反地理编码
     */
    private GeoCoder mSearch = GeoCoder.newInstance();
    /**
     * Current selection as strings. It is written by addMark, reverse geocoding, location events
     * and list clicks, and read when confirming.
     */
    private String latitude, longitude, myAddress, city;

    @Override
    protected void initVariables() {
        // Registration lets onMainThreadEvent receive location fixes; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            latitude = getIntent().getStringExtra("lat");
            longitude = getIntent().getStringExtra("lng");
            myAddress = getIntent().getStringExtra("address");
            city = getIntent().getStringExtra("city");
            Log.e("tyx", city);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("地图");

        // Both result listeners are attached before initMap, so a map tap or search can never
        // return to an unset listener.
        poiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener);
        mSearch.setOnGetGeoCodeResultListener(geoCoderResultListener);
        initMap();
        initDialog();
        if (type == 1) {
            // The passed strings are parsed to doubles; addMark then stores them back as strings
            // and centers the map on them.
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            addMark(latLng);
        } else {
            // No marker is placed here; the map is only centered once a LocationEvent arrives.
            LocationUtils.initLocationPermision();
        }
    }


    @Override
    protected void loadData() {

    }

    private void initMap() {
        // Removes the MapView's child view at index 1 before the map is configured.
        map.removeViewAt(1);
        mBaiduMap = map.getMap();
        //设置地图是否显示缩放按钮
        map.showZoomControls(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //允许显示定位
        mBaiduMap.setMyLocationEnabled(true);

        // Starting zoom 18; later camera moves in addMark change only the center, so this zoom is
        // kept.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                page = 0;
                // The request is asynchronous; onGetReverseGeoCodeResult later sets the address
                // and moves the marker.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });


    }

    private void initDialog() {
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.map_poi_recycle, null);
        RecyclerView recyclerView = view.findViewById(R.id.poi_recycle);
        mAdapter = new PoiRecycleAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg)));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page of the same keyword; handleLoadMore appends it
                // because page is no longer 0.
                page = page + 1;
                citySearch();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                // addMark also overwrites latitude and longitude, so all three selection fields
                // now come from this row.
                addMark(list.get(position).location);
                myAddress = list.get(position).address;
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The sheet closes with Back or a row click, but not by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
    }

    private OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Only a successful lookup changes the selection; a failed one leaves the previous
            // marker and address untouched.
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                myAddress = reverseGeoCodeResult.getAddress();
                addMark(reverseGeoCodeResult.getLocation());
            }


        }
    };


    @Subscribe
    public void onMainThreadEvent(EventClass.LocationEvent locationEvent) {
        // A failed fix changes nothing on the map or in the selection.
        if (locationEvent.isSucceed) {
            mBaiduMap.setMyLocationEnabled(true);
            latitude = String.valueOf(locationEvent.bdLocation.getLatitude());
            longitude = String.valueOf(locationEvent.bdLocation.getLongitude());
            // The fix becomes the selection even though no marker is drawn, so it can be confirmed
            // directly.
            myAddress = locationEvent.bdLocation.getAddress().address;
            MyLocationData locData = new MyLocationData.Builder()
                    // accuracy 精确
                    .accuracy(locationEvent.bdLocation.getRadius())
                    // latitude 纬度
                    .latitude(locationEvent.bdLocation.getLatitude())
                    // longitude 经度
                    .longitude(locationEvent.bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(locationEvent.bdLocation.getLatitude(),
                    locationEvent.bdLocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            // Animates the camera to the fix at zoom 18, replacing any earlier camera position.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

    }

    @OnClick({R.id.search, R.id.location_iv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                page = 0;
                citySearch();
                break;
            case R.id.location_iv:
                LocationUtils.initLocationPermision();
                break;
            case R.id.confirm_btn:
                // Confirming needs an address; coordinates alone are not enough.
                if (!TextUtils.isEmpty(myAddress)) {
                    String lat = latitude;
                    String lng = longitude;
                    //经纬度最多保留7位小数
                    if (lat.split("\\.")[1].length() > 7) {
                        // Keeps only the first 7 digits after the point without rounding, for
                        // example "39.123456789" becomes "39.1234567".
                        lat = lat.split("\\.")[0] + "." + lat.split("\\.")[1].substring(0, 7);
                    }
                    if (lng.split("\\.")[1].length() > 7) {
                        lng = lng.split("\\.")[0] + "." + lng.split("\\.")[1].substring(0, 7);
                    }
                    EventBus.getDefault().post(new EventClass.SelectAddress(myAddress, lat, lng));
                    // Closing after posting hands the result to whichever subscriber listens for
                    // SelectAddress.
                    finish();
                } else {
                    ToastUtils.showLong("请选择地址!");
                }
                break;
        }
    }

    /**
     * 添加marker覆盖物
     */
    private void addMark(LatLng latLng) {
        //移除上一个标记
        if (overlay != null) {
            overlay.remove();
        }
        // A new descriptor is built on every call from the same drawable resource.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_receiver);
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        overlay = mBaiduMap.addOverlay(option);
        // Stored through String.valueOf so the confirm step can split and trim the decimal part.
        latitude = String.valueOf(latLng.latitude);
        longitude = String.valueOf(latLng.longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        // Moves only the center; the zoom level stays as it is.
        mBaiduMap.animateMapStatus(status);
    }


    /**
     * 城市poi检索
     */

    private void citySearch() {
        // With an empty keyword no request is sent, so neither the list nor the load-more state
        // changes.
        if (!TextUtils.isEmpty(searchEd.getText().toString())) {
            PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
            citySearchOption.city(city);
            citySearchOption.keyword(searchEd.getText().toString());
            //设置每页容量
            citySearchOption.pageCapacity(15);
            // page is zero-based here: page 0 is the first block of 15 results, page 1 the next.
            citySearchOption.pageNum(page);
            //发送请求
            poiSearch.searchInCity(citySearchOption);
            Log.e("tyx", "jiansuo");
        }

    }


    private OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    // A non-empty page is merged by handleLoadMore according to the current page
                    // value.
                    handleLoadMore(poiResult.getAllPoi());
                } else {
                    // An empty first page clears the list. An empty later page ends load-more.
                    if (page == 0) {   //如果页数为0
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
                // The sheet opens after any successful response, including an empty first page,
                // which shows an empty list.
                if (!dialog.isShowing()) {
                    dialog.show();
                }

            } else {
                // On a failed response with the sheet open this ends load-more; with the sheet
                // closed the user gets a toast instead.
                if (dialog.isShowing()) {
                    mAdapter.loadMoreEnd();
                } else {
                    ToastUtils.showLong("没有找到搜索结果!");
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    private void handleLoadMore(List<PoiInfo> tmp_list) {
        // The first page replaces old results, and later pages are appended to them.
        if (page == 0) {   //如果页数为0，清空旧数据
            list.clear();
        }
        list.addAll(tmp_list);
        // The adapter is handed the same list instance it already holds, then refreshed.
        mAdapter.setNewData(list);
        // For example, a page of 15 rows calls loadMoreComplete and allows another request, while
        // a page of 8 calls loadMoreEnd and stops further loading.
        if (tmp_list.size() < 10) {//上拉加载完成，如果数量小于10就显示没有更多数据
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();    //显示“加载更多”
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initVariables.
        EventBus.getDefault().unregister(this);
        // Releases the MapView along with the activity.
        map.onDestroy();
    }

}
