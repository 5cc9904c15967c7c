/*
 * Shows a Google map at TAMIL_LAT/TAMIL_LNG, where a long-press or an address search on editText4
 * places one violet marker. Tapping that marker sends its position through MySharedPrefhelper's
 * ch3lnglat and toasts what getch3lat/getch3lng return. servicesOK gates the layout, and initMap
 * gates every map call and wires both listeners on the first successful lookup. The setMarker and
 * geoLocate3 paths share marker3, so either one replaces the other's marker. MapStateManager
 * stores map state in onStop, and onResume restores the camera and map type when a position was
 * saved.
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

public class Ch3 extends FragmentActivity {
	private static final String LOGTAG = "Maps";
	/**
	 * Request code passed to the Play services error dialog to match its activity result.
	 */
	private static final int GPS_ERRORDIALOG_REQUEST = 9001;
	/**
	 * Null until the map3 fragment yields a map in initMap.
	 */
	GoogleMap mMap3;
	private static final double NEWYORK_LAT = 40.714353;
	private static final double NEWYORK_LNG = -74.005973;
	private static final double TAMIL_LAT = 11.573743;
	private static final double TAMIL_LNG = 78.782887;
	private static final double SYDNEY_LAT = -33.867487;
	private static final double SYDNEY_LNG = 151.20699;
	/**
	 * Zoom 10 is used for the start view and for search results.
	 */
	private static final float DEFAULTZOOM = 10;
	/**
	 * Only one marker exists at a time, and both placing paths replace this one.
	 */
	Marker marker3;
	/**
	 * The float fields hold a tapped position to about seven significant digits, so 151.20699
	 * keeps roughly five decimals.
	 */
	public float lati3,longi3;
	MySharedPrefhelper myshare3=new MySharedPrefhelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without Play services the activity shows no layout and makes no map calls.
		if (servicesOK()) {
			setContentView(R.layout.activity_ch3);
			// The start view is applied only when initMap obtained the map.
			if (initMap()) {
				gotoLocation(TAMIL_LAT, TAMIL_LNG, DEFAULTZOOM);
			}

		}
	}

	private void gotoLocation(double lat, double lng) {
		LatLng ll = new LatLng(lat, lng);
		// The target moves while the present zoom is kept.
		CameraUpdate update = CameraUpdateFactory.newLatLng(ll);
		mMap3.moveCamera(update);
	}

	/**
	 * Moves the camera to the location at the given zoom
	 * **/
	private void gotoLocation(double lat, double lng, float zoom) {
		LatLng ll = new LatLng(lat, lng);
		// One instant camera update sets both target and zoom.
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(ll, zoom);
		mMap3.moveCamera(update);
	}
    /**Check Map Null*/
	private boolean initMap() {
		// The lookup and listener wiring run once a map is found, and later calls just return
		// true.
		if (mMap3 == null) {
			SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map3);
			// This may be null while the map is not ready, in which case no listeners are set.
			mMap3 = mapFrag.getMap();
				if(mMap3!=null)
				{
					mMap3.setOnMapLongClickListener(new OnMapLongClickListener() {
						
						@Override
						public void onMapLongClick(LatLng ll) {
							Geocoder gc=new Geocoder(Ch3.this);
							List<Address> addresses;
							try {
								// The request is limited to a single reverse-geocoded address.
								addresses = gc.getFromLocation(ll.latitude, ll.longitude, 1);
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}
							if (addresses == null || addresses.isEmpty()) {
								return;
							}Address add=addresses.get(0);
							// The marker sits at the pressed point and is titled with the
							// address's locality, which may be null.
							setMarker(add.getLocality(),add.getCountryName(),ll.latitude,ll.longitude);
						}
					});
					mMap3.setOnMarkerClickListener(new OnMarkerClickListener() {
						
						@Override
						public boolean onMarkerClick(Marker marker) {
							// Reading the marker's own position covers markers from both paths.
							longi3=(float) marker.getPosition().longitude;
							lati3=(float) marker.getPosition().latitude;
							// The tapped marker's coordinates are persisted. The toast shows
							// them read back.
							myshare3.ch3lnglat(lati3, longi3, getApplicationContext());
							String msg=marker.getTitle()+" ("
									+myshare3.getch3lat(getApplicationContext())+","
									+myshare3.getch3lng(getApplicationContext())+")";
							Toast.makeText(Ch3.this, msg, Toast.LENGTH_LONG).show();
 							// Returning false keeps the default handling, which centres the camera
 							// and opens the info window.
 							return false;
						}
					});
				}
		}
			return (mMap3 != null);
		}
	     /**SetMarker for Lng&lat**/
		protected void setMarker(String locality,
				String countryName, double latitude, double longitude) {
			// Removing the previous marker keeps a single marker on the map.
			if(marker3!=null)
			{
				marker3.remove();
			}
			 // The icon is the default pin at hue 270, which is violet.
			 MarkerOptions option=new MarkerOptions()
				.title(locality)
				.position(new LatLng(latitude, longitude))
				.icon(BitmapDescriptorFactory.defaultMarker(270F));
			 // The handle is kept so the next placement can remove this marker.
			 marker3=mMap3.addMarker(option);
			
		}
		/**service check google play**/
		public boolean servicesOK() {
		boolean ismap3=false;
		int isAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		// Success returns true. A user-recoverable code shows the resolution dialog. Other codes
		// toast and return false.
		if (isAvailable == ConnectionResult.SUCCESS) {
			ismap3=true;
		} else if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable,
					this, GPS_ERRORDIALOG_REQUEST);
			dialog.show();
		} else {
			Toast.makeText(this, "Can't connect to Google Play services",
					Toast.LENGTH_SHORT).show();
		}
		return ismap3;
	}
		/**Search With Address***/
		public void geoLocate3(View view) throws IOException {
			//hide keyboard
			hideSoftKeyboard(view);
			
			// The search text is read as typed from editText4.
			EditText ed=(EditText) findViewById(R.id.editText4);
			String location1=ed.getText().toString();
			Geocoder gc=new Geocoder(this);
			// A geocoder I/O failure or an empty result just returns.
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
			// The toast names the locality, and the marker set below carries the country as its
			// title.
			Toast.makeText(this, locality, Toast.LENGTH_LONG).show();
			double lat=add.getLatitude();
			double lng=add.getLongitude();
			// The camera centres on the result at zoom 10 before the marker is replaced.
			gotoLocation(lat, lng, DEFAULTZOOM);
			if(marker3!=null){
				marker3.remove();
				}
			//display marker
			MarkerOptions option1=new MarkerOptions().title(country)
					.position(new LatLng(lat, lng))
					.icon(BitmapDescriptorFactory.defaultMarker(270F));
			marker3=mMap3.addMarker(option1);
			
			
		}
		
		
			// use of manager keyboard
		private void hideSoftKeyboard(View v) {
			InputMethodManager imm=
			(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);	
			// Flag 0 hides the keyboard, using the token of the clicked view's window.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		
		@Override
		protected void onStop() {
			super.onStop();
			MapStateManager mgr3=new MapStateManager(this);
			 // mMap3 is passed as is and is null when onCreate never built the map.
			 mgr3.saveMapState(mMap3);
			
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// onResume follows onCreate, so a saved camera overrides the start position.
			MapStateManager mgr3=new MapStateManager(this);
			CameraPosition position3=mgr3.getSavedCameraPosition();
			// The saved camera and map type are restored only when a position exists and the map
			// is ready.
			if(position3!=null&&mMap3!=null){
			CameraUpdate update3=CameraUpdateFactory.newCameraPosition(position3);
			mMap3.moveCamera(update3);
			// The map type is restored from the same saved state as the camera.
			mMap3.setMapType(mgr3.getSavedMapType());
			
			}
		}

}
