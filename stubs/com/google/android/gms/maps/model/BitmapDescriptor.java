/*
 * Stand-in for Google Maps' BitmapDescriptor, which can't be had here. Maps is a renderer, and
 * nothing is drawn: a marker's icon is a plain token.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
