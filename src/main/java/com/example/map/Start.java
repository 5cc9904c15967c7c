/*
 * Turns device location fixes into spoken arrival alerts for three checkpoints and a destination,
 * whose coordinates come from MySharedPrefhelper. onCreate connects a LocationClient and starts a
 * text-to-speech engine. After onConnected fires, high-accuracy fixes arrive in onLocationChanged,
 * which uses gps2m to measure the distance to each stored point. A point closer than 1000 metres
 * is announced aloud, and the first destination arrival also sends a fixed text message to the
 * stored phone number.
 */
package com.example.map;

import android.app.Activity;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.Locale;

public class Start extends Activity implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener, LocationListener  {
	TextToSpeech tts;
	LocationClient locationclient;
	LocationListener locationListener;
	MySharedPrefhelper myshare7=new MySharedPrefhelper();
	/**
	 * Starts true and is cleared after the first destination SMS, so later fixes inside the
	 * destination range are still spoken but send no more messages.
	 */
	public Boolean smsPending=true;
	MediaPlayer mp;
	MediaPlayer mp1;
	MediaPlayer mp2;
	MediaPlayer mp3;
	 /**
	  * Arrival radius in metres. The checks require MINRANGE < distance < DEFAULTRANGE, so 999 m
	  * counts and 1000 m does not.
	  */
	 private static final double DEFAULTRANGE = 1000;
	 private static final double MINRANGE = 0;

	
	static final String[] text = new String[] {
		 "you have reached the checkpoint1",  "you have reached the checkpoint2",
		 "you have reached the checkpoint3",  "you have reached the destination",
		
	};
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.activity_start);
		        // This activity is the connection, failure and location listener, and updates are
		        // requested only once onConnected runs.
		        locationclient=new LocationClient(this,this,this);
		        locationclient.connect();
		     
		        tts= new TextToSpeech(this,new TextToSpeech.OnInitListener() {
					
					@Override
					public void onInit(int status) {
						// The language is set to US English only when the engine's asynchronous
						// init reports success.
						if(status==TextToSpeech.SUCCESS){
							tts.setLanguage(Locale.US);
							}
						
					}
				});
		        
			}
	 private boolean checkDestination(double mylatitude, double mylongitude)
		{
		
			
		  double dis4=gps2m(mylatitude,mylongitude,myshare7.getdestlat(getApplicationContext()),myshare7.getdestlng(getApplicationContext()));   
		    		
		  // gps2m returns whole metres, so a fix that rounds to 0 m (within half a metre) does not
		  // count as an arrival.
		  if(dis4<DEFAULTRANGE&&dis4>MINRANGE)
		  {
		     tts.speak("you have reached the destination", TextToSpeech.QUEUE_FLUSH, null);
		     // notify the stored contact only once
		     if(smsPending){
			      sendSMSMessage();
			      smsPending=false;
			    }
			    
			    
		  }
		    	
		return false;
			
		}

	private boolean checkCh3(double latitude, double longitude) {
		
	 double dis3=gps2m(latitude,longitude,myshare7.getch3lat(getApplicationContext()),myshare7.getch3lng(getApplicationContext()));
	    String msg1="distance of ch3"+dis3;
		 Toast.makeText(this, msg1, Toast.LENGTH_SHORT).show();
		 if(dis3<DEFAULTRANGE&&dis3>MINRANGE)
		 {
		     tts.speak("you have reached the checkpoint3", TextToSpeech.QUEUE_FLUSH, null);
		 }
		 
		return false;
	}

	private boolean checkCh2(double latitude, double longitude) {
		
		 double dis2=gps2m(latitude,longitude,myshare7.getch2lat(getApplicationContext()),myshare7.getch2lng(getApplicationContext()));
		   String msg="distance of ch2"+dis2;
			 Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			 if(dis2<DEFAULTRANGE&&dis2>MINRANGE)
			 {
			     tts.speak("you have reached the checkpoint2", TextToSpeech.QUEUE_FLUSH, null);
			 }
		return false;
	}

	private boolean checkCh1(double latitude, double longitude) {
		
		// Returns before showing any toast when checkpoint 1 is 1000 m or more away, whereas
		// checkCh2 and checkCh3 always show their distance.
		boolean nearby= gps2m(latitude,longitude,myshare7.getch1lat(getApplicationContext()),myshare7.getch1lng(getApplicationContext()))<DEFAULTRANGE;
			 if(!nearby)
				return false;
			 double dis=gps2m(latitude,longitude,myshare7.getch1lat(getApplicationContext()),myshare7.getch1lng(getApplicationContext()));
		 String msg="distance"+dis;
		 Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		 if(dis<DEFAULTRANGE&&dis>MINRANGE)
		 {
		     tts.speak("you have reached the checkpoint1", TextToSpeech.QUEUE_FLUSH, null);
		 }
		
		
		return false;
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		
	}

	@Override
	public void onLocationChanged(Location l) {
		String m=""+l.getLatitude()+","+l.getLongitude();
		
		Toast.makeText(this, m, Toast.LENGTH_SHORT).show();
		// The checks run in this order and speak with QUEUE_FLUSH. When a fix is in range of
		// several points, each later announcement cuts off the earlier one, so the destination
		// message is the one heard.
		checkCh1(l.getLatitude(),l.getLongitude());
		checkCh2(l.getLatitude(),l.getLongitude());
		checkCh3(l.getLatitude(),l.getLongitude());
		checkDestination(l.getLatitude(),l.getLongitude());
		
	}

	@Override
	public void onDisconnected() {
		
	}

	@Override
	public void onConnected(Bundle connectionHints) {
		LocationRequest locationrequest;
		locationrequest=LocationRequest.create();
		locationrequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// Asks for a fix about every 5 s but accepts them as often as every 1 s.
		locationrequest.setInterval(5000);
		locationrequest.setFastestInterval(1000);
		locationclient.requestLocationUpdates(locationrequest, this);
	 }

	@SuppressWarnings("unused")
	public double toRadians(double Angdeg)
	{
	return Math.PI/180.0*Angdeg;	
	}
		// great-circle distance in metres (spherical law of cosines)
		public double gps2m(double lat_a, double lng_a, float lat_b, float lng_b) {
			double a = Math.toRadians(lat_a);
			double b = Math.toRadians(lat_b);
			// lng_a is narrowed to float precision, like the stored lng_b, before conversion.
			double ga = Math.toRadians((float)lng_a);
			double gb = Math.toRadians(lng_b);
			double t = Math.acos(Math.sin(a)*Math.sin(b) + Math.cos(a)*Math.cos(b)*Math.cos(ga - gb));        
			if (t<0) t = t+Math.PI;        
			// The central angle is multiplied by an earth radius of 6378100 m and rounded. For
			// example, 0.0001 rad gives 637.81, which becomes 638 m and is inside the arrival
			// range.
			double s = Math.round(t * 6378100);
			return s;    	
		}
	
		@Override
    	protected void onDestroy() {
    		// The engine is created in onCreate and shut down only here, so points are still
    		// spoken after a pause and resume. Location updates end here too.
    		tts.shutdown();
    		locationclient.disconnect();
    		super.onDestroy();
    	}
		public void sendSMSMessage() {
		    Log.i("Send SMS", "");
		    String phoneNo = myshare7.getphone(getApplicationContext());
		  
		   String   message="THE PASSENGER HAS REACHED THE DESTIANTION";

		    try {
		      SmsManager smsManager = SmsManager.getDefault();
		      // The sent and delivery intents are null, so there is no delivery report. "SMS
		      // sent." only means the call returned without throwing.
		      smsManager.sendTextMessage(phoneNo, null, message, null, null);
		      Toast.makeText(getApplicationContext(), "SMS sent.",
		          Toast.LENGTH_LONG).show();
		    } catch (Exception e) {
		      Toast.makeText(getApplicationContext(),
		          "SMS faild, please try again.", Toast.LENGTH_LONG).show();
		      e.printStackTrace();
		    }
		  }
}
