/*
 * Stand-in for Google Play services' LocationListener, which can't be had here.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
