/*
 * Shows a Google map that starts at TAMIL_LAT/TAMIL_LNG, and lets the user place a single marker
 * in two ways: by long-pressing a point, which is reverse geocoded, or by searching the text typed
 * into editText2. Tapping a marker passes its coordinates to MySharedPrefhelper and toasts the
 * values read back from it. onCreate must pass servicesOK and initMap before any map call runs,
 * and initMap attaches both listeners. setMarker and geoLocate1 share the marker1 field, so each
 * new marker replaces the previous one. Camera state is handed to MapStateManager in onStop and
 * read back in onResume.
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

public class Ch1 extends FragmentActivity {
	private static final String LOGTAG = "Maps";
	/**
	 * Request code passed to the Play services error dialog, so its result can be told apart from
	 * other activity results.
	 */
	private static final int GPS_ERRORDIALOG_REQUEST = 9001;
	/**
	 * Null until initMap gets it from the map fragment. Every camera and marker call goes through
	 * it.
	 */
	GoogleMap mMap1;
	private static final double NEWYORK_LAT = 40.714353;
	private static final double NEWYORK_LNG = -74.005973;
	private static final double TAMIL_LAT = 11.573743;
	private static final double TAMIL_LNG = 78.782887;
	private static final double SYDNEY_LAT = -33.867487;
	private static final double SYDNEY_LNG = 151.20699;
	/**
	 * Zoom level 10 is used for both the start view and address searches.
	 */
	private static final float DEFAULTZOOM = 10;
	/**
	 * The single marker on the map. setMarker and geoLocate1 both remove it before adding a new
	 * one.
	 */
	Marker marker1;
	/**
	 * Marker coordinates are narrowed to float, so a value near 151.20699 is kept only to within
	 * about 0.00001 degrees.
	 */
	public float lati1;
	public float longi1;
	MySharedPrefhelper myshare1=new MySharedPrefhelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without Play services the layout is never set and mMap1 stays null.
		if (servicesOK()) {
			setContentView(R.layout.activity_ch1);
			// The start view is applied only when the map is ready. initMap returns false while
			// getMap yields null.
			if (initMap()) {
				gotoLocation(TAMIL_LAT, TAMIL_LNG, DEFAULTZOOM);
			}

		}
	}

	private void gotoLocation(double lat, double lng) {
		LatLng ll = new LatLng(lat, lng);
		// newLatLng changes only the target, so the current zoom is kept.
		CameraUpdate update = CameraUpdateFactory.newLatLng(ll);
		mMap1.moveCamera(update);
	}

	/**
	 * Moves the camera to the location at the given zoom
	 * **/
	private void gotoLocation(double lat, double lng, float zoom) {
		LatLng ll = new LatLng(lat, lng);
		// Target and zoom change together in one instant move, without animation.
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(ll, zoom);
		mMap1.moveCamera(update);
	}
    /**Check Map Null*/
	private boolean initMap() {
		// Fragment lookup and listener setup happen only on the first call that finds a map.
		if (this.mMap1 == null) {
			SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map1);
			// getMap may return null before the map is ready. Then no listeners are attached, and
			// a later call tries again.
			mMap1 = mapFrag.getMap();
				if(mMap1!=null)
				{
					mMap1.setOnMapLongClickListener(new OnMapLongClickListener() {
						
						@Override
						public void onMapLongClick(LatLng ll) {
							Geocoder gc=new Geocoder(Ch1.this);
							List<Address> addresses;
							try {
								// At most one address is requested for the pressed point.
								addresses = gc.getFromLocation(ll.latitude, ll.longitude, 1);
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}
							if (addresses == null || addresses.isEmpty()) {
								return;
							}
							Address add=addresses.get(0);
							// The locality becomes the marker title. It can be null for places
							// with no town.
							setMarker(add.getLocality(),add.getCountryName(),ll.latitude,ll.longitude);
						}
						
						
						
						
					});
					mMap1.setOnMarkerClickListener(new OnMarkerClickListener() {
						
						@Override
						public boolean onMarkerClick(Marker marker) {
							// The position is read from the tapped marker, so this works for
							// markers from both the long-press path and the search path.
							lati1=(float) marker.getPosition().latitude;
							longi1=(float) marker.getPosition().longitude;
//							storing the tapped marker's co-ordinate points to sharedprefres
							myshare1.ch1lnglat(lati1,longi1,getApplicationContext());
//							 marker title with the stored co-ordinates
							String msg=marker.getTitle()+" ("
									+myshare1.getch1lat(getApplicationContext())+","
									+myshare1.getch1lng(getApplicationContext())+")";
							Toast.makeText(Ch1.this, msg, Toast.LENGTH_LONG).show();
							// Returning false lets the map's default handling run too, which
							// centres on the marker and opens its info window.
							return false;
						}  
					});
				}
		}
			return (mMap1 != null);
		}
	     /**SetMarker for Lng&lat**/
		protected void setMarker(String locality,
				String countryName, double lat, double lng) {
			if(marker1!=null){
			marker1.remove();
			}
			 // Hue 270 degrees on the colour wheel gives a violet pin. This matches the search
			 // marker.
			 MarkerOptions option=new MarkerOptions()
				.title(locality)
				.position(new LatLng(lat, lng))
				.icon(BitmapDescriptorFactory.defaultMarker(270F));
			 // The returned handle is kept so the next call can remove this marker.
			 marker1=mMap1.addMarker(option);
			
		}
		/**service check google play**/
		public boolean servicesOK() {
		boolean ismap1=false;
		int isAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		// There are three outcomes: available returns true, a recoverable error shows the
		// resolution dialog, and anything else toasts and returns false.
		if (isAvailable == ConnectionResult.SUCCESS) {
			ismap1=true;
		} else if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable,
					this, GPS_ERRORDIALOG_REQUEST);
			dialog.show();
		} else {
			Toast.makeText(this, "Can't connect to Google Play services",
					Toast.LENGTH_SHORT).show();
		}
		return ismap1;
	}
		/**Search With Address***/
		public void geoLocate1(View view) throws IOException {
			//hide keyboard
			hideSoftKeyboard(view);
			
			// The query is whatever text editText2 holds, even when it is empty.
			EditText ed=(EditText) findViewById(R.id.editText2);
			String location1=ed.getText().toString();
			Geocoder gc=new Geocoder(this);
			// A geocoder I/O failure, an empty or an unmatched query simply returns.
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
			// The toast shows the locality, but the marker below is titled with the country.
			// setMarker titles its marker with the locality instead.
			Toast.makeText(this, locality, Toast.LENGTH_LONG).show();
			double lat=add.getLatitude();
			double lng=add.getLongitude();
			// The camera moves first, at DEFAULTZOOM 10, and then the marker is replaced.
			gotoLocation(lat, lng, DEFAULTZOOM);
			if(marker1!=null){
				marker1.remove();
				}
			//display marker
			MarkerOptions option1=new MarkerOptions().title(country)
					.position(new LatLng(lat, lng))
					.icon(BitmapDescriptorFactory.defaultMarker(270F));
			marker1=mMap1.addMarker(option1);
			
			
		}
		
		
			// use of manager keyboard
		private void hideSoftKeyboard(View v) {
			InputMethodManager imm=
			(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);	
			// Flag 0 hides the keyboard however it was shown. The window token comes from the
			// clicked view.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		
		@Override
		protected void onStop() {
			super.onStop();
			// A new manager is created on each call. It receives mMap1 as is, which is null if
			// onCreate never set up the map.
			MapStateManager mgr=new MapStateManager(this);
			mgr.saveMapState(mMap1);
			
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			MapStateManager mgr1=new MapStateManager(this);
			CameraPosition position1=mgr1.getSavedCameraPosition();
			// A saved camera is applied only when one exists and the map is ready. Otherwise the
			// position set in onCreate stays.
			if(position1!=null&&mMap1!=null){
			CameraUpdate update1=CameraUpdateFactory.newCameraPosition(position1);
			mMap1.moveCamera(update1);
			// The map type is restored together with the camera, so both come from the same saved
			// state.
			mMap1.setMapType(mgr1.getSavedMapType());
			
			}
		}

}
