package com.example.map;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Keeps the camera's target and zoom and the map type in one private preferences file. The four
 * map screens save and restore this one state.
 */
public class MapStateManager {

	private static final String PREFS_NAME = "mapCameraState";
	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";
	private static final String ZOOM = "zoom";
	private static final String MAPTYPE = "maptype";

	private final SharedPreferences mapStatePrefs;

	public MapStateManager(Context context) {
		mapStatePrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Keeps the earlier state while the screen has no map. */
	public void saveMapState(GoogleMap map) {
		if (map == null) {
			return;
		}
		CameraPosition position = map.getCameraPosition();
		SharedPreferences.Editor editor = mapStatePrefs.edit();
		// Stored as floats, which round the degrees: near 80 the float step is 2^-17, about 7.6e-6
		// degrees, under a metre.
		editor.putFloat(LATITUDE, (float) position.target.latitude);
		editor.putFloat(LONGITUDE, (float) position.target.longitude);
		editor.putFloat(ZOOM, position.zoom);
		editor.putInt(MAPTYPE, map.getMapType());
		// commit writes before it returns, so the next screen to open reads this state.
		editor.commit();
	}

	/** Returns null while nothing is saved. */
	public CameraPosition getSavedCameraPosition() {
		// Latitude stands for all four keys, since saveMapState writes them together.
		if (!mapStatePrefs.contains(LATITUDE)) {
			return null;
		}
		LatLng target = new LatLng(mapStatePrefs.getFloat(LATITUDE, 0), mapStatePrefs.getFloat(LONGITUDE, 0));
		return CameraPosition.fromLatLngZoom(target, mapStatePrefs.getFloat(ZOOM, 0));
	}

	public int getSavedMapType() {
		return mapStatePrefs.getInt(MAPTYPE, GoogleMap.MAP_TYPE_NORMAL);
	}
}
