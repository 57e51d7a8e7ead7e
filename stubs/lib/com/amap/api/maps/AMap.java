/*
 * Stand-in for the AMap map SDK's com.amap.api.maps.AMap. Nothing is rendered: the camera, the
 * markers and the my-location state are kept. moveCamera moves the camera at once and reports the
 * move to the OnCameraChangeListener later on the main thread. Turning my-location on with a
 * LocationSource set calls its activate. Tests act as the user dragging the map with dragTo.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

import stub.PoiData;

public class AMap {
    private static final float DEFAULT_ZOOM = 10f;

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;
    private final List<Marker> markers = new ArrayList<>();
    private OnCameraChangeListener onCameraChangeListener;
    private boolean showBuildings = true;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean activated;
    /**
     * Handed to the LocationSource; the stand-in draws no position dot, so positions are dropped.
     */
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
        }
    };

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void showBuildings(boolean show) {
        this.showBuildings = show;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        if (activated) {
            deactivate();
        }
        this.locationSource = source;
        activateIfReady();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) {
            activateIfReady();
        } else if (activated) {
            deactivate();
        }
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = update.position;
        cameraPosition = position;
        PoiData.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = onCameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
            }
        });
    }

    /**
     * Null until the camera is first moved.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Acts as the user dragging the map until target sits in the centre: the camera moves there
     * (zoom, tilt and bearing kept) and the OnCameraChangeListener hears onCameraChange and
     * onCameraChangeFinish at once.
     */
    public void dragTo(LatLng target) {
        CameraPosition position = cameraPosition == null
                ? new CameraPosition(target, DEFAULT_ZOOM, 0, 0)
                : new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        cameraPosition = position;
        OnCameraChangeListener listener = onCameraChangeListener;
        if (listener != null) {
            listener.onCameraChange(position);
            listener.onCameraChangeFinish(position);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * The markers now on the map, in the order they were added.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }

    void destroy() {
        if (activated) {
            deactivate();
        }
    }

    private void activateIfReady() {
        if (myLocationEnabled && locationSource != null && !activated) {
            activated = true;
            locationSource.activate(myLocationListener);
        }
    }

    private void deactivate() {
        activated = false;
        locationSource.deactivate();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
