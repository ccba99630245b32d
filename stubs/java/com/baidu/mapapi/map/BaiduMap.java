// Stand-in for the Baidu Map SDK's BaiduMap: keeps the map state, the overlays and the marker-click listener; draws nothing.
// A tap on the MapView clicks the marker within a hit distance of it, markers placed 256 * 2^zoom pixels round the world from the centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private LatLng target;
    private float zoom = 12.0f;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /**
     * Jumps straight to the new status with no animation, unlike the real map.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            target = update.status.target;
            zoom = update.status.zoom;
        } else {
            target = update.target;
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void clear() {
        overlays.clear();
        removeInfoWindows();
    }

    private void removeInfoWindows() {
        for (InfoWindow window : infoWindows) {
            mapView.removeView(window.view);
        }
        infoWindows.clear();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow window, boolean isHideOthers) {
        if (isHideOthers) {
            removeInfoWindows();
        }
        infoWindows.add(window);
        mapView.addView(window.view, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
    }

    void tap(float x, float y, int width, int height, float hit) {
        if (onMarkerClickListener == null || target == null) {
            return;
        }
        // Pixels per degree, used for latitude too with no Mercator stretch, unlike the real map.
        // At zoom 12 it is 256 * 4096 / 360 ≈ 2912.7, so a marker 0.001° east of the centre lies
        // about 2.9 px right of it.
        double scale = 256 * Math.pow(2, zoom) / 360;
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                double mx = width / 2.0 + (marker.position.longitude - target.longitude) * scale;
                double my = height / 2.0 - (marker.position.latitude - target.latitude) * scale;
                if (Math.abs(mx - x) <= hit && Math.abs(my - y) <= hit) {
                    onMarkerClickListener.onMarkerClick(marker);
                    return;
                }
            }
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
