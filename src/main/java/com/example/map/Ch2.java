/*
 * Shows a Google map at TAMIL_LAT/TAMIL_LNG and keeps at most one marker on it. A marker can come
 * from a long-press, which is reverse geocoded to a locality title, or from a search of the text
 * in editText3. Tapping a marker hands its coordinates to MySharedPrefhelper through ch2lnglat and
 * toasts the getch2lat/getch2lng values. onCreate calls servicesOK, then setContentView, then
 * initMap, and only a non-null mMap2 lets the other methods touch the map. MapStateManager
 * receives the map in onStop and supplies a saved camera and map type in onResume.
 */
package com.example.map;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class Ch2 extends FragmentActivity {
	private static final String LOGTAG = "Maps";
	/**
	 * Request code given to the Play services resolution dialog, so its result can be identified.
	 */
	private static final int GPS_ERRORDIALOG_REQUEST = 9001;
	/**
	 * Set by initMap from the map2 fragment. It stays null while the map is not ready.
	 */
	GoogleMap mMap2;
	private static final double NEWYORK_LAT = 40.714353;
	private static final double NEWYORK_LNG = -74.005973;
	private static final double TAMIL_LAT = 11.573743;
	private static final double TAMIL_LNG = 78.782887;
	private static final double SYDNEY_LAT = -33.867487;
	private static final double SYDNEY_LNG = 151.20699;
	/**
	 * Both the start view and every address search use zoom 10.
	 */
	private static final float DEFAULTZOOM = 10;
	/**
	 * The shared current marker. Both setMarker and geoLocate2 replace it.
	 */
	Marker marker2;
	/**
	 * Float copies of the tapped marker's position. A double such as 40.714353 is rounded to float
	 * precision before being stored.
	 */
	public float lati2;
	public float longi2;
	MySharedPrefhelper myshare2=new MySharedPrefhelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If Play services are missing, no layout or map is created.
		if (servicesOK()) {
			setContentView(R.layout.activity_ch2);
			// The camera moves only when the map was obtained.
			if (initMap()) {
				gotoLocation(TAMIL_LAT, TAMIL_LNG, DEFAULTZOOM);
			}

		}
	}

	private void gotoLocation(double lat, double lng) {
		LatLng ll = new LatLng(lat, lng);
		// Only the target changes, so the user's zoom is kept.
		CameraUpdate update = CameraUpdateFactory.newLatLng(ll);
		mMap2.moveCamera(update);
	}

	/**
	 * Moves the camera to the location at the given zoom
	 * **/
	private void gotoLocation(double lat, double lng, float zoom) {
		LatLng ll = new LatLng(lat, lng);
		// The jump is immediate and sets both target and zoom.
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(ll, zoom);
		mMap2.moveCamera(update);
	}
    /**Check Map Null*/
	private boolean initMap() {
		// Once a map is held, later calls skip the lookup and return true.
		if (mMap2 == null) {
			SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map2);
			// getMap can yield null, and then no listeners are registered.
			mMap2 = mapFrag.getMap();
				if(mMap2!=null)
				{
					mMap2.setOnMapLongClickListener(new OnMapLongClickListener() {
						
						@Override
						public void onMapLongClick(LatLng ll) {
							Geocoder gc=new Geocoder(Ch2.this);
							List<Address> addresses;
							try {
								// Only the first match for the pressed point is requested.
								addresses = gc.getFromLocation(ll.latitude, ll.longitude, 1);
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}
							if (addresses == null || addresses.isEmpty()) {
								return;
							}Address add=addresses.get(0);
							// The pressed point, not the address's own coordinates, positions the
							// marker.
							setMarker(add.getLocality(),add.getCountryName(),ll.latitude,ll.longitude);
						}
					});
					mMap2.setOnMarkerClickListener(new OnMarkerClickListener() {
						
						@Override
						public boolean onMarkerClick(Marker marker) {
							 // Both values come from the marker itself, so markers from the search
							 // path report their position too.
							 longi2=(float) marker.getPosition().longitude;
							 lati2=(float) marker.getPosition().latitude;
							// The tapped marker's coordinates are stored, and the toast reports
							// them read back.
							myshare2.ch2lnglat(lati2, longi2,getApplicationContext());
							String msg=marker.getTitle()+" ("
									+myshare2.getch2lat(getApplicationContext())+","
									+myshare2.getch2lng(getApplicationContext())+")";
							Toast.makeText(Ch2.this, msg, Toast.LENGTH_LONG).show();
							// Returning false keeps the default handling, which centres the camera
							// and shows the info window.
							return false;
						}
					});
				}
		}
			return (mMap2 != null);
		}
	     /**SetMarker for Lng&lat**/
		protected void setMarker(String locality,
				String countryName, double latitude, double longitude) {
			// Removing the old marker first keeps exactly one on the map.
			if(marker2!=null)
			{
				marker2.remove();
			}
			 // Hue 270 gives a violet pin, the same as in the search path.
			 MarkerOptions option=new MarkerOptions()
				.title(locality)
				.position(new LatLng(latitude, longitude))
				.icon(BitmapDescriptorFactory.defaultMarker(270F));
			 // The new handle is kept for the next removal.
			 marker2=mMap2.addMarker(option);
			
		}
		/**service check google play**/
		public boolean servicesOK() {
		boolean ismap=false;
		int isAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		// Success returns true. A recoverable error opens the Play services dialog. Any other code
		// toasts and returns false.
		if (isAvailable == ConnectionResult.SUCCESS) {
			ismap=true;
		} else if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable,
					this, GPS_ERRORDIALOG_REQUEST);
			dialog.show();
		} else {
			Toast.makeText(this, "Can't connect to Google Play services",
					Toast.LENGTH_SHORT).show();
		}
		return ismap;
	}
		/**Search With Address***/
		public void geoLocate2(View view) throws IOException {
			//hide keyboard
			hideSoftKeyboard(view);
			
			// The query is the raw text of editText3.
			EditText ed=(EditText) findViewById(R.id.editText3);
			String location1=ed.getText().toString();
			Geocoder gc=new Geocoder(this);
			// A geocoder I/O failure or an empty result returns without moving the map.
			List<Address> list;
			try {
				list = gc.getFromLocationName(location1, 1);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			if (list == null || list.isEmpty()) {
				return;
			}
			Address add=list.get(0);
			String locality=add.getLocality();
			String country=add.getCountryName();
			// The toast shows the locality, while the marker is titled with the country name.
			Toast.makeText(this, locality, Toast.LENGTH_LONG).show();
			double lat=add.getLatitude();
			double lng=add.getLongitude();
			// The camera moves to the result at zoom 10 before the marker is swapped.
			gotoLocation(lat, lng, DEFAULTZOOM);
			if(marker2!=null){
				marker2.remove();
				}
			//display marker
			MarkerOptions option1=new MarkerOptions().title(country)
					.position(new LatLng(lat, lng))
					.icon(BitmapDescriptorFactory.defaultMarker(270F));
			marker2=mMap2.addMarker(option1);
			
			
		}
		
		
			// use of manager keyboard
		private void hideSoftKeyboard(View v) {
			InputMethodManager imm2=
			(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);	
			// Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
			imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		
		@Override
		protected void onStop() {
			super.onStop();
			// saveMapState receives mMap2 even when it is null because the map was never set up.
			MapStateManager mgr2=new MapStateManager(this);
			mgr2.saveMapState(mMap2);
			
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// onResume runs after onCreate, so a saved camera replaces the default start view.
			MapStateManager mgr2=new MapStateManager(this);
			CameraPosition position2=mgr2.getSavedCameraPosition();
			// The stored camera and map type apply only when a position was saved and the map is
			// ready.
			if(position2!=null&&mMap2!=null){
			CameraUpdate update2=CameraUpdateFactory.newCameraPosition(position2);
			mMap2.moveCamera(update2);
			// The saved map type is applied along with the camera.
			mMap2.setMapType(mgr2.getSavedMapType());
			
			}
		}

}
