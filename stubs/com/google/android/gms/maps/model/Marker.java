/*
 * Stand-in for Google Maps' Marker, which can't be had here: a marker that a GoogleMap has added.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> onMap;
    private final String title;
    private final LatLng position;

    /** Adds a marker to the markers of a map. */
    public Marker(List<Marker> onMap, MarkerOptions options) {
        this.onMap = onMap;
        this.title = options.title;
        this.position = options.position;
        onMap.add(this);
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        onMap.remove(this);
    }
}
