/*
 * Stand-in for Google Maps' CameraUpdate, which can't be had here: a move of the camera to a
 * target, at a new zoom or at the zoom it has.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    /** null keeps the camera's zoom. */
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return CameraPosition.fromLatLngZoom(target, zoom == null ? camera.zoom : zoom);
    }
}
