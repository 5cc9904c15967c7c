/*
 * Stand-in for the geocoding server that android.location.Geocoder asks, which can't be had here:
 * a Robolectric shadow of Geocoder, registered for every run in robolectric.properties. It answers
 * from a small table of real places, and, like the server, fails with an IOException while the
 * device has no network.
 */
package com.example.map.stubs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocoder {
    /** A point farther than this from every place has no place near it. */
    private static final float NEAR_METRES = 50000;

    private static final Place[] PLACES = {
        new Place("Salem", "India", 11.6643, 78.1460),
        new Place("Chennai", "India", 13.0827, 80.2707),
        new Place("Sydney", "Australia", -33.8688, 151.2093),
        new Place("New York", "United States", 40.7128, -74.0060),
    };

    private Context context;

    @Implementation
    protected void __constructor__(Context context, Locale locale) {
        this.context = context;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        reachServer();
        List<Address> found = new ArrayList<>();
        for (Place place : PLACES) {
            // A null name matches nothing here, whereas Android's Geocoder throws
            // IllegalArgumentException for it.
            if (found.size() < maxResults && place.locality.equalsIgnoreCase(locationName)) {
                found.add(place.address());
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        reachServer();
        Place nearest = null;
        float nearestMetres = NEAR_METRES;
        float[] metres = new float[1];
        for (Place place : PLACES) {
            Location.distanceBetween(latitude, longitude, place.latitude, place.longitude, metres);
            if (metres[0] <= nearestMetres) {
                nearest = place;
                nearestMetres = metres[0];
            }
        }
        List<Address> found = new ArrayList<>();
        if (nearest != null && maxResults > 0) {
            found.add(nearest.address());
        }
        return found;
    }

    private void reachServer() throws IOException {
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network.getActiveNetworkInfo() == null) {
            throw new IOException("Service not Available");
        }
    }

    private static final class Place {
        final String locality;
        final String country;
        final double latitude;
        final double longitude;

        Place(String locality, String country, double latitude, double longitude) {
            this.locality = locality;
            this.country = country;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        Address address() {
            Address address = new Address(Locale.getDefault());
            address.setLocality(locality);
            address.setCountryName(country);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return address;
        }
    }
}
