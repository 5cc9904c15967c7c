/*
 * Stand-in for Google Maps' GoogleMap, which can't be had here. Maps is a renderer, and nothing
 * is drawn: the map holds its camera, its type, the markers that it has added and its listeners.
 * longPress and tapMarker are the user's two gestures on it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private final List<Marker> markers = new ArrayList<>();
    private OnMapLongClickListener longClickListener;
    private OnMarkerClickListener markerClickListener;

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(markers, options);
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The user presses long at a point of the map. */
    public void longPress(LatLng point) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(point);
        }
    }

    /** The user taps a marker; one that was removed is no longer on the map to be tapped. */
    public void tapMarker(Marker marker) {
        if (markerClickListener != null && markers.contains(marker)) {
            // The result goes unused here; on false the real map also centres on the marker and
            // opens its info window.
            markerClickListener.onMarkerClick(marker);
        }
    }
}
