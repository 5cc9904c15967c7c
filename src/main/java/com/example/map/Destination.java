/*
 * Shows a map on which the user picks a destination point. onCreate checks Google Play services,
 * inflates the layout and, once initMap obtains the map, centers it on fixed coordinates. A long
 * press reverse-geocodes the pressed point, and a search click forward-geocodes typed text. Both
 * replace the single marker held in marker4. Tapping a marker stores its position as the
 * destination through MySharedPrefhelper, while onStop and onResume save and restore the camera
 * through MapStateManager.
 */
package com.example.map;

import android.app.Dialog;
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
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class Destination extends FragmentActivity {
	
	private static final String LOGTAG="Maps";
	
	private static final double SYDNEY_LAT = -33.867487;
	private static final double SYDNEY_LNG = 151.206990;
	
	private static final double NEWYORK_LAT= 40.714353;
	private static final double NEWYORK_LNG= -74.005973;
	
	private static final double  TAMIL_LAT=11.573743;
	private static final double  TAMIL_LNG=78.782887;
	
	 private static final float DEFAULTZOOM = 10;
	 private static final int GPS_ERRORDIALOG_REQUEST = 9001;
	
	/**
	 * Null until initMap finds the map fragment; camera and marker calls all go through it, so
	 * they assume initMap returned true.
	 */
	GoogleMap mMap4;

	 MySharedPrefhelper myshare4=new MySharedPrefhelper();
	 /**
	  * Position of the last tapped marker, narrowed to float to match the preference storage.
	  */
	 public float longi4,lati4;
	 
	 /**
	  * The one marker on the map; each new marker removes this one first.
	  */
	 Marker  marker4;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// The layout is inflated only when services are usable; otherwise initMap never runs and
		// mMap4 stays null, which onResume checks for.
		if(servicesOK())
		{
			setContentView(R.layout.activity_destination);
			
			// initMap must run after setContentView, because it looks up the map fragment in the
			// inflated layout.
			if(initMap())
			{
				gotoLocation(TAMIL_LAT,TAMIL_LNG,DEFAULTZOOM);
			
			}
		}
		
	}
	
	 private void gotoLocation(double lat,double lng)
	    {
	        LatLng ll=new LatLng(lat,lng);
	        CameraUpdate update=CameraUpdateFactory.newLatLng(ll);
	        mMap4.moveCamera(update);
	    }
	    
	    private void gotoLocation(double lat,double lng,float zoom)
	    {
	        LatLng ll=new LatLng(lat,lng);
	        CameraUpdate update=CameraUpdateFactory.newLatLngZoom(ll, zoom);
	        mMap4.moveCamera(update);
	    }

	 /**
	  * Obtains the map and registers both listeners only on the first success; later calls just
	  * report whether the map exists.
	  */
	 private boolean initMap()
	 {
		 if(mMap4 == null)
		 {
			 SupportMapFragment mapFrag=(SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map4);
			// getMap can return null when the map is not ready, in which case no listeners are set
			// and the method returns false.
			mMap4=mapFrag.getMap();
			if(mMap4 != null)
			{
				mMap4.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
					
					@Override
					public void onMapLongClick(LatLng ll) {
						
						Geocoder gc=new Geocoder(Destination.this);
						List<Address> list=null;
						try
						{
							// Asks for at most one address; an I/O failure or no result leaves the
							// marker unchanged.
							list=gc.getFromLocation(ll.latitude, ll.longitude,1);
						}
						catch(IOException e)
						{
							e.printStackTrace();
							return;
						}
						
						if(list == null || list.isEmpty())
						{
							return;
						}
						
						Address add=list.get(0);
						String locality=add.getLocality();
						String countryName=add.getCountryName();
						
						setMarker(locality,countryName,ll.latitude,ll.longitude);
					
					}
				});
				mMap4.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() 
				{
					@Override
					public boolean onMarkerClick(Marker marker) 
					{
						// The double coordinates are cast to float, which keeps about seven
						// significant digits, so 151.206990 may be stored as 151.20699.
						longi4=(float) marker.getPosition().longitude;
						lati4=(float) marker.getPosition().latitude;
						myshare4.destlnglat(lati4, longi4, getApplicationContext());
						
						String msg=marker.getTitle()+" ("+myshare4.getdestlat(getApplicationContext())+","+myshare4.getdestlng(getApplicationContext())+")";
						Toast.makeText(Destination.this,msg , Toast.LENGTH_LONG).show();
						// Returning false keeps the map's default click behavior of showing the
						// info window and centering on the marker.
						return false;
					}
				});
			}
		 
		 }
		 return (mMap4 != null);
	 }
	


	protected void setMarker(String locality, String countryName, double latitude, double longitude) 
	{
		// Removing the old marker first keeps at most one marker on the map.
		if(marker4 != null)
		{
			marker4.remove();
		}
		
		MarkerOptions options= new MarkerOptions()
		.title(locality)
		.position(new LatLng(latitude,longitude))
		.icon(BitmapDescriptorFactory.defaultMarker(270));
		
		marker4=mMap4.addMarker(options);
		

		
	}
	
	/**
	 * Returns true only for SUCCESS; a user-recoverable error shows the Play services dialog, any
	 * other shows a toast, and both return false.
	 */
	public boolean servicesOK()
	{
		boolean isOk=false;
		int isAvailable=GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if(isAvailable == ConnectionResult.SUCCESS)
		{
			isOk=true;
		}else if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable))
		{
			Dialog dialog=GooglePlayServicesUtil.getErrorDialog(isAvailable, this,GPS_ERRORDIALOG_REQUEST);
			dialog.show();
		}else{
			Toast.makeText(this, "Can't connect to Google Play services",Toast.LENGTH_SHORT).show();
		}
		return isOk;
	}

	/**
	 * Click handler for the search field.
	 */
	public void geoLocate4(View v) throws IOException 
	{
		
		// Hides the keyboard before the lookup so the map is visible when the camera moves.
		hideSoftKeyboard(v);
		EditText et5=(EditText)findViewById(R.id.editText5);
		String location=et5.getText().toString();
		
		Geocoder gc=new Geocoder(this);
		List<Address> list;
		// Takes only the first match. No match or a geocoder I/O failure leaves the camera and
		// marker unchanged.
		try {
			list= gc.getFromLocationName(location,1);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if(list == null || list.isEmpty())
		{
			return;
		}
		Address add=list.get(0);
		
		String locality=add.getLocality();
		String countryname=add.getCountryName();
		Toast.makeText(this,locality,Toast.LENGTH_LONG).show();
		
		double lat=add.getLatitude();
		double lng=add.getLongitude();
		
		// The camera moves first, then the previous marker is swapped for one at the found point.
		gotoLocation(lat,lng,DEFAULTZOOM);
		
		if(marker4 != null)
		{
			marker4.remove();
		}

		MarkerOptions options= new MarkerOptions()
		.title(countryname)
		.position(new LatLng(lat,lng))
		.icon(BitmapDescriptorFactory.defaultMarker(270));
		
		marker4=mMap4.addMarker(options);
		
		
	}

	private void hideSoftKeyboard(View v) 
	{
		InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The token ties the request to the window holding v; flag 0 sets no restriction on
		// hiding.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	
	}
	@Override
	protected void onStop() {
		super.onStop();
		
		// Saves the camera and the map type through MapStateManager.
		MapStateManager mgr4=new MapStateManager(this);
        mgr4.saveMapState(mMap4);
	}
	@Override
	protected void onResume() {
		super.onResume();
	
		// Restores from the MapStateManager that onStop saves to. The map type is applied only
		// when a saved position exists and the map is ready.
		MapStateManager mgr4=new MapStateManager(this);
        CameraPosition position=mgr4.getSavedCameraPosition();
        if(position!=null&&mMap4!=null)
        {
            CameraUpdate update=CameraUpdateFactory.newCameraPosition(position);
            mMap4.moveCamera(update);
            mMap4.setMapType(mgr4.getSavedMapType());
        }
	}
}
