/*
 * Lets the user pick an address on a Baidu map or from a keyword search, then posts the choice
 * over EventBus and closes. A successful LocationEvent stores the fix and centers the map. Each
 * finished pan makes the map center the query point and reverse-geocodes it to fill the bottom
 * list and label. Typing switches to the search list and runs a city POI search. acStateIsMap is
 * shared by the text watcher, the toolbar back and the hardware back to switch between the map and
 * search views. Tapping a row in either list truncates its coordinates to seven decimals, posts
 * SelectAddress and finishes.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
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
import com.example.administrator.headpointclient.adapter.GeoRecycleAdapter;
import com.example.administrator.headpointclient.adapter.PoiRecycleAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressMapActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_site_marker)
    ImageView ivSiteMarker;
    @BindView(R.id.iv_site_shadow)
    ImageView ivSiteShadow;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.city_name_tv)
    TextView cityNameTv;
    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.map_ll)
    LinearLayout mapLl;
    /**
     * Obtained in initMap; the location event animates it to the fix.
     */
    private BaiduMap baiduMap;


    /**
     * Cycles the label through loadingTexts every 250 ms while the map moves. It is created in
     * loadData, posted when a pan starts and removed when the pan finishes.
     */
    private Runnable runnable;
    /**
     * Four frames; strIndex wraps to 0 after the last one.
     */
    private String[] loadingTexts = {
            "正在获取地理位置",
            "正在获取地理位置.",
            "正在获取地理位置..",
            "正在获取地理位置...",
    };
    private Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * Index of the next frame to show, always within 0 to 3.
     */
    private int strIndex = 0;

    /**
     * Places near the map center from the reverse geocode. Clicks read this list by position, so
     * it must stay the list that bottomAdapter shows.
     */
    private List<PoiInfo> bottomInfos = new ArrayList<>();
    /**
     * Keyword search results. Clicks read this list by position, so it is replaced together with
     * the adapter data.
     */
    private List<PoiInfo> searchInfos = new ArrayList<>();


    private PoiRecycleAdapter bottomAdapter;
    private GeoRecycleAdapter searchAdapter;
    private GeoCoder mGerCode = GeoCoder.newInstance();
    private PoiSearch poiSearch = PoiSearch.newInstance();
    private CustomToolbarHelper helper;
    /**
     * Last successful fix, null until a LocationEvent succeeds; get_poi and get_search both depend
     * on it.
     */
    private BDLocation bdLocation;
    /**
     * Point whose nearby places are listed. It is first set from the fix, then replaced by the map
     * center after each pan.
     */
    private LatLng latLng;

    /**
     * True while the map layout is shown, false while the search list is shown.
     */
    private boolean acStateIsMap = true;

    @Override
    protected void initVariables() {
        // Must be registered to receive LocationEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_address_map);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        // The first press leaves the search view; a press in the map view cancels with
        // RESULT_CANCELED.
        helper.showToolBarLeftBack(v -> {
            if (!acStateIsMap) {
                mapLl.setVisibility(View.VISIBLE);
                searchRecycler.setVisibility(View.GONE);
                acStateIsMap = true;
            } else {
                setResult(RESULT_CANCELED);
                AddressMapActivity.this.finish();
            }
        });
        helper.showToolBarTitle("地图");
        initBottomRecycler();
        initSearchRecycler();
        initMap();
        // Search and geocode results arrive asynchronously through these listeners, so they are
        // attached before any query can run.
        mGerCode.setOnGetGeoCodeResultListener(geoCoderListener);
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
        // Added after both recyclers are set up, because afterTextChanged may show the search list
        // and query at once.
        ed.addTextChangedListener(watcher);

    }

    /**
     * Uses EventBus's default thread mode, so it runs on whichever thread posts the event.
     */
    @Subscribe
    public void onMainThreadEvent(EventClass.LocationEvent event) {
        // A failed fix is ignored, and any earlier bdLocation and latLng stay.
        if (event.isSucceed) {
            bdLocation = event.bdLocation;
            latLng = new LatLng(event.bdLocation.getLatitude(), event.bdLocation.getLongitude());
            cityNameTv.setText(bdLocation.getCity());
            //动画移动到中心点
            MapStatus.Builder builder = new MapStatus.Builder();
            // Same zoom as the initial status set in initMap.
            builder.target(latLng).zoom(15.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    private void initBottomRecycler() {
        bottomAdapter = new PoiRecycleAdapter(bottomInfos);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg)));
        recycler.setAdapter(bottomAdapter);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so binding has to
        // come first.
        bottomAdapter.bindToRecyclerView(recycler);
        bottomAdapter.setEmptyView(R.layout.empty_view);
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            // String.valueOf gives the plain decimal form, e.g. "39.915118713"; split on the dot
            // yields the integer and fraction parts.
            String lat = String.valueOf(bottomInfos.get(position).location.latitude);
            String lng = String.valueOf(bottomInfos.get(position).location.longitude);
            // Truncates rather than rounds to 7 decimals, e.g. 39.915118713 becomes 39.9151187.
            // Each value is cut only when it has more than 7 decimals.
            if (lat.split("\\.")[1].length() > 7) {
                lat = lat.split("\\.")[0] + "." + lat.split("\\.")[1].substring(0, 7);
            }
            if (lng.split("\\.")[1].length() > 7) {
                lng = lng.split("\\.")[0] + "." + lng.split("\\.")[1].substring(0, 7);
            }
            // The choice goes out as an EventBus event, not an activity result. Receivers get the
            // place name with lat and lng as strings.
            EventBus.getDefault().post(new EventClass.SelectAddress(bottomInfos.get(position).name, lat, lng));
            AddressMapActivity.this.finish();
        });
    }

    private void initSearchRecycler() {
        searchAdapter = new GeoRecycleAdapter(searchInfos);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg)));
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.bindToRecyclerView(searchRecycler);
        searchAdapter.setEmptyView(R.layout.address_empty_view);
        // Same flow as the bottom list, but it reads searchInfos, which onGetPoiResult replaces on
        // each search.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            String lat = String.valueOf(searchInfos.get(position).location.latitude);
            String lng = String.valueOf(searchInfos.get(position).location.longitude);
            // Same seven-decimal truncation, e.g. 116.403874129 becomes 116.4038741.
            if (lat.split("\\.")[1].length() > 7) {
                lat = lat.split("\\.")[0] + "." + lat.split("\\.")[1].substring(0, 7);
            }
            if (lng.split("\\.")[1].length() > 7) {
                lng = lng.split("\\.")[0] + "." + lng.split("\\.")[1].substring(0, 7);
            }

            EventBus.getDefault().post(new EventClass.SelectAddress(searchInfos.get(position).name, lat, lng));
            AddressMapActivity.this.finish();
        });
    }

    private void initMap() {
        mapView.removeViewAt(1);
        baiduMap = mapView.getMap();
        //隐藏缩放控件
        mapView.showZoomControls(false);
        //地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        baiduMap.setMyLocationEnabled(true);

        // Only the zoom is set here; the center moves when the first successful LocationEvent
        // arrives.
        MapStatus mapStatus = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Lifts the marker 30 px and doubles the shadow around its center over 300 ms.
                // setFillAfter holds both there until the finish callback reverses them.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -30.0f);
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                ivSiteMarker.startAnimation(translateAnimation);
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setFillAfter(true);
                ivSiteShadow.startAnimation(scaleAnimation);
                // The first frame appears after 250 ms, and the runnable then reposts itself at
                // the same interval.
                tv.postDelayed(runnable, 250);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Drops the marker from -30 back to 0 and shrinks the shadow from 2 to 1, the
                // reverse of the start animation.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -30, 0);
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                ivSiteMarker.startAnimation(translateAnimation);
                ScaleAnimation scaleAnimation = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setFillAfter(true);
                ivSiteShadow.startAnimation(scaleAnimation);
                // Breaks the self-reposting chain. The label keeps its last loading frame until
                // onGetReverseGeoCodeResult overwrites it, and it stays that way on an error.
                tv.removeCallbacks(runnable);
                // The new map center becomes the point that get_poi reverse-geocodes.
                latLng = mapStatus.target;
                get_poi();
            }
        });
    }

    @Override
    protected void loadData() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Shows the current frame, then advances. For example, at index 3 it shows the
                // three-dot text and resets to 0.
                tv.setText(loadingTexts[strIndex]);
                if (strIndex == loadingTexts.length - 1) {
                    strIndex = 0;
                } else {
                    strIndex++;
                }
                tv.postDelayed(runnable, 250);
            }
        };
        LocationUtils.initLocationPermision();
    }

    /**
     * 搜索列表数据
     */
    private void get_poi() {
        // Both a center and a fix are required. Before the first successful LocationEvent,
        // bdLocation is null, so a pan only shows the toast.
        if (latLng != null && bdLocation != null) {
            if (bdLocation.getAddress() == null) {
                ToastUtils.showShort("定位失败");
            } else {
                // Both requests are asynchronous. The reverse geocode of latLng is what fills the
                // bottom list and the label through geoCoderListener.
                mGerCode.geocode(new GeoCodeOption().city(cityNameTv.getText().toString()).address(bdLocation.getAddress().address));
                mGerCode.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        } else {
            ToastUtils.showShort("定位失败!");
        }
    }

    private OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            //获取POI检索结果
            if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // The new result list is handed to the adapter as-is, so the click handler and the
                // adapter read the same list.
                searchInfos = poiResult.getAllPoi();
                searchAdapter.setNewData(searchInfos);
            } else {
                // Cleared in place rather than reassigned, so that it stays the adapter's list and
                // the empty view shows.
                searchInfos.clear();
                searchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // On a missing or failed result, the bottom list and the label keep their previous
            // contents.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                //未找到结果
                ToastUtils.showShort("没有结果!");
                return;
            }
            // Swapped in step with the adapter for the same reason as searchInfos. The label then
            // shows the first returned place's name, or the point's address when no place is near.
            bottomInfos = reverseGeoCodeResult.getPoiList() == null ? new ArrayList<>() : reverseGeoCodeResult.getPoiList();
            tv.setText(bottomInfos.isEmpty() ? reverseGeoCodeResult.getAddress() : bottomInfos.get(0).name);
            bottomAdapter.setNewData(bottomInfos);
        }
    };

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Blank or whitespace-only text does nothing, so clearing the box keeps the search
            // view and its last results.
            if (!TextUtils.isEmpty(editable.toString().trim())) {
                if (acStateIsMap) {
                    //切换到搜索栏视图
                    searchRecycler.setVisibility(View.VISIBLE);
                    mapLl.setVisibility(View.GONE);
                    acStateIsMap = false;
                }
                // A new city search runs for every non-blank edit.
                get_search();
            }
        }
    };


    /**
     * 搜索地址定位
     */
    private void get_search() {
        // Searches the located city rather than the city label, so before a fix it only shows the
        // toast. Asks only for the first page of up to 50 results.
        if (bdLocation == null) {
            ToastUtils.showShort("定位失败!");
            return;
        }
        // Results arrive in poiListener.onGetPoiResult, which replaces searchInfos.
        poiSearch.searchInCity(new PoiCitySearchOption().city(bdLocation.getCity()).keyword(ed.getText().toString()).pageCapacity(50).pageNum(0));
    }

    @OnClick(R.id.iv_site_marker)
    public void onViewClicked() {
        // Repeats the call made in loadData, so tapping the marker asks for a location again.
        LocationUtils.initLocationPermision();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Mirrors the toolbar back: the search view returns to the map, and the map view
            // finishes the activity.
            if (!acStateIsMap) {
                //切换回地图视图
                mapLl.setVisibility(View.VISIBLE);
                searchRecycler.setVisibility(View.GONE);
                acStateIsMap = true;
                return false;
            } else {
                AddressMapActivity.this.finish();
                return true;
            }
        }
        // Other keys and back key releases get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initVariables, so a destroyed activity no longer receives
        // LocationEvent.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        // activity 销毁时同时销毁地址检索服务
        mGerCode.destroy();
        poiSearch.destroy();
    }
}
