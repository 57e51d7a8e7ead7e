/*
 * Lets the user pick an address, either by dragging an AMap under a fixed centre pin or by typing
 * a keyword, and posts the chosen place's title, latitude and longitude on EventBus before
 * finishing. A location fix from the location client centres the map and supplies the city, and
 * later searches depend on it. When the camera stops moving, its target is reverse-geocoded and
 * the nearby places fill the bottom list. Typing switches the screen to a keyword search list, and
 * back (toolbar or key) returns to the map before it leaves. The flag acStateIsMap records which
 * of the two panels is showing.
 */
package com.example.administrator.headpointclient.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.GaodeBottomRecycleAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.utils.GaodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GaodeAddressMapActivity extends BaseActivity implements LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.iv_site_marker)
    ImageView ivSiteMarker;
    @BindView(R.id.iv_site_shadow)
    ImageView ivSiteShadow;
    @BindView(R.id.tv)
    TextView tv;
    private CustomToolbarHelper helper;
    private AMap aMap;
    private LatLng latLng;
    private GeocodeSearch geocoderSearch;
    @BindView(R.id.city_name_tv)
    TextView cityNameTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private GaodeBottomRecycleAdapter bottomAdapter;
    /**
     * Frames of the label text shown while the map moves; the runnable steps through them in
     * order.
     */
    private String[] loadingTexts = {"正在获取地理位置", "正在获取地理位置.", "正在获取地理位置..", "正在获取地理位置..."};
    /**
     * Index of the next frame in loadingTexts, kept in 0..length-1 by the runnable's wrap-around.
     */
    private int loadingTextIndex = 0;
    /**
     * Replaced by each successful reverse-geocode result and handed to bottomAdapter at the same
     * time, so click positions index the list on screen.
     */
    private List<PoiItem> bottomInfos = new ArrayList<>();
    /**
     * Replaced by each successful keyword search and cleared when a search returns a non-1000
     * code.
     */
    private List<PoiItem> searchInfos = new ArrayList<>();
    private Runnable runnable;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;
    private GaodeBottomRecycleAdapter searchAdapter;
    /**
     * True while the map panel is visible, false while the search result list is visible; both
     * back paths read it.
     */
    private boolean acStateIsMap = true;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    @BindView(R.id.map_ll)
    LinearLayout mapLl;
    /**
     * Set by the first onCameraChange of a move and cleared in onCameraChangeFinish, so the lift
     * animation and text loop start once per move, not on every camera callback.
     */
    private boolean isMove = false;
    /**
     * Last successful fix; null until one arrives, and get_poi and get_search refuse to query
     * while it is null.
     */
    private AMapLocation mapLocation;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound, and the MapView gets its onCreate, before the base
        // class onCreate runs.
        setContentView(R.layout.activity_gaode_address_map);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Guarded so the map is fetched and configured only once.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In search mode the toolbar back only restores the map panel; in map mode it
                // cancels and closes.
                if (!acStateIsMap) {
                    mapLl.setVisibility(View.VISIBLE);
                    searchRecycler.setVisibility(View.GONE);
                    acStateIsMap = true;
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
        helper.showToolBarTitle("地图");

        aMap.getUiSettings().setZoomControlsEnabled(false);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        initBottomRecycler();
        initSearchRecycler();

        ed.addTextChangedListener(watcher);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (!isMove) {
                    // Lifts the centre pin 30 px and doubles its shadow around the shadow's
                    // centre; setFillAfter keeps both in place until onCameraChangeFinish plays
                    // the reverse.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -30);
                    translateAnimation.setDuration(300);
                    translateAnimation.setFillAfter(true);
                    ivSiteMarker.startAnimation(translateAnimation);

                    ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(300);
                    scaleAnimation.setFillAfter(true);
                    ivSiteShadow.startAnimation(scaleAnimation);

                    // Starts the dot-cycling text after 250 ms; the runnable reposts itself until
                    // removeCallbacks below stops it.
                    tv.postDelayed(runnable, 250);
                    isMove = true;
                }

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -30, 0);
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                ivSiteMarker.startAnimation(translateAnimation);

                ScaleAnimation scaleAnimation = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setFillAfter(true);
                ivSiteShadow.startAnimation(scaleAnimation);

                tv.removeCallbacks(runnable);

                // The map centre, under the fixed pin, becomes the point that get_poi
                // reverse-geocodes.
                latLng = cameraPosition.target;
                isMove = false;
                get_poi();
            }
        });

    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        aMap.showBuildings(false);
        aMap.setMyLocationStyle(myLocationStyle);
        // The activity is its own location source, so enabling my-location calls activate, which
        // starts the location client.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void loadData() {
        // Cycles the "locating" text while the map is being dragged
        runnable = new Runnable() {
            @Override
            public void run() {
                tv.setText(loadingTexts[loadingTextIndex]);
                if (loadingTextIndex == loadingTexts.length - 1) {
                    loadingTextIndex = 0;
                } else {
                    loadingTextIndex++;
                }
                tv.postDelayed(runnable, 250);
            }
        };
    }

    private void initBottomRecycler() {
        bottomAdapter = new GaodeBottomRecycleAdapter(bottomInfos);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg)));
        recycler.setAdapter(bottomAdapter);
        bottomAdapter.bindToRecyclerView(recycler);
        bottomAdapter.setEmptyView(R.layout.empty_view);
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Coordinates are passed as strings; the item's title goes with them in the event,
                // and the activity then closes.
                String lat = String.valueOf(bottomInfos.get(position).getLatLonPoint().getLatitude());
                String lng = String.valueOf(bottomInfos.get(position).getLatLonPoint().getLongitude());
                EventBus.getDefault().post(new EventClass.GaodeSelectAddress(bottomInfos.get(position).getTitle(), lat, lng));
                finish();
            }
        });
    }

    private void initSearchRecycler() {
        searchAdapter = new GaodeBottomRecycleAdapter(searchInfos);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg)));
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.bindToRecyclerView(searchRecycler);
        searchAdapter.setEmptyView(R.layout.address_empty_view);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String lat = String.valueOf(searchInfos.get(position).getLatLonPoint().getLatitude());
                String lng = String.valueOf(searchInfos.get(position).getLatLonPoint().getLongitude());
                EventBus.getDefault().post(new EventClass.GaodeSelectAddress(searchInfos.get(position).getTitle(), lat, lng));
                finish();
            }
        });
    }

    /**
     * Sends an asynchronous reverse-geocode of the camera target with a radius of 50000 in AMap
     * coordinates; the answer arrives in onRegeocodeSearched. Without a prior successful fix it
     * only shows a toast.
     */
    private void get_poi() {
        if (latLng != null && mapLocation != null) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 50000, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } else {
            ToastUtils.showShort("定位失败!");
        }
    }

    /**
     * Runs an asynchronous keyword search for the trimmed text inside the fix's city, limited to a
     * circle of radius 50000 around the fix, first page of up to 50 items; results come to
     * searchListener.
     */
    private void get_search() {
        if (mapLocation == null) {
            ToastUtils.showShort("定位失败!");
            return;
        }
        query = new PoiSearch.Query(ed.getText().toString().trim(), "", mapLocation.getCity());
        query.setPageSize(50);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mapLocation.getLatitude(), mapLocation.getLongitude()), 50000));
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(searchListener);
    }

    @Override
    protected void onDestroy() {
        // The MapView is forwarded each lifecycle call of the activity so the map can create,
        // pause, resume, save and release its state.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * 启动定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is built once; later calls only store the listener. The user-locate button
        // restarts this same client.
        mListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = GaodeUtil.getDefaultOption();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(listener);
            locationClient.startLocation();
        }
    }

    private AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 marks a successful fix; only then is it stored and the camera
                // moved.
                if (aMapLocation.getErrorCode() == 0) {
                    mapLocation = aMapLocation;
                    // Setting latLng here gives get_poi a target even before the user drags the
                    // map.
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Centres on the fix at zoom 18 with 30° tilt and 30° bearing.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 30)));
                    cityNameTv.setText(aMapLocation.getCity());
                    // Stops after the first good fix, so the camera is not pulled back while the
                    // user drags.
                    locationClient.stopLocation();
                } else {
                    cityNameTv.setText("定位失败!");
                    Log.e("tyx", aMapLocation.getLocationDetail() + "---" + aMapLocation.getErrorCode());
                }
            } else {
                cityNameTv.setText("定位失败");
            }
        }
    };

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Destroys and drops the client so a later activate builds a fresh one.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 is handled; any other code leaves the list unchanged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The field is replaced together with the adapter data, so a clicked position
                // indexes the same list that is on screen. With no place near, the label shows the
                // address.
                bottomInfos = regeocodeResult.getRegeocodeAddress().getPois();
                tv.setText(bottomInfos.isEmpty() ? regeocodeResult.getRegeocodeAddress().getFormatAddress() : bottomInfos.get(0).getTitle());
                bottomAdapter.setNewData(bottomInfos);
            } else {
                bottomAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.iv_user_locate)
    public void onViewClicked() {
        // Starts the client again for one new fix; the listener stops it once the fix succeeds.
        locationClient.startLocation();
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence text, int start,
                                      int before, int end) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before,
                                  int end) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Blank or whitespace-only text triggers nothing and leaves the panel as it is; every
            // other edit starts a new search.
            if (!TextUtils.isEmpty(editable.toString().trim())) {
                // Switches to the search panel only on the first non-blank edit after being in map
                // mode.
                if (acStateIsMap) {
                    searchRecycler.setVisibility(View.VISIBLE);
                    mapLl.setVisibility(View.GONE);
                    acStateIsMap = false;
                }
                get_search();
            }
        }
    };

    private PoiSearch.OnPoiSearchListener searchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // With code 1000 but a null result or query, the previous list stays on screen.
            if (i == 1000) {
                if (poiResult != null && poiResult.getQuery() != null) {
                    searchInfos = poiResult.getPois();
                    searchAdapter.setNewData(searchInfos);
                }
            } else {
                searchInfos.clear();
                searchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in search mode restores the map panel, the same way the toolbar back does; in map
        // mode it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!acStateIsMap) {
                mapLl.setVisibility(View.VISIBLE);
                searchRecycler.setVisibility(View.GONE);
                acStateIsMap = true;
                return false;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
