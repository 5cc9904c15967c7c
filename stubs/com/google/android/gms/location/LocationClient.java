/*
 * Stand-in for Google Play services' LocationClient, which can't be had here. It hands on to
 * Android's LocationManager and its GPS provider.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {
    private final LocationManager manager;
    private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
    /** Each listener's registration with the LocationManager; a new request replaces it. */
    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();
    private boolean connected;

    public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
            GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
    }

    public void connect() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                callbacks.onConnected(null);
            }
        });
    }

    /** Ends every request made through this client. */
    public void disconnect() {
        connected = false;
        for (android.location.LocationListener passOn : registered.values()) {
            manager.removeUpdates(passOn);
        }
        registered.clear();
    }

    public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
        android.location.LocationListener earlier = registered.remove(listener);
        if (earlier != null) {
            manager.removeUpdates(earlier);
        }
        android.location.LocationListener passOn = listener::onLocationChanged;
        registered.put(listener, passOn);
        // Only GPS is used, at request.interval; priority and fastestInterval go unused, unlike
        // the Play services fused provider.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0, passOn,
                Looper.getMainLooper());
    }
}
