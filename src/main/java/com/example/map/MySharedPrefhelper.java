/*
 * Reads and writes coordinates and a phone number in one private SharedPreferences file named by
 * MyPREFERENCES. Each coordinate setter stores a latitude and longitude pair as floats under fixed
 * keys for a source, three ch points and a destination, and commits both keys in one edit. Each
 * getter reopens the same file and reads one key, so a value shows up only after its setter has
 * run. The helper holds no other state, so separate instances see the same data.
 */
package com.example.map;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefhelper {
	
	/**
	 * Every method opens the file by this name; changing it makes previously saved values
	 * unreachable.
	 */
	String MyPREFERENCES = "managemypaysharedpreference" ;
	
	 /**
	  * Despite the name, latitude comes first; commit writes synchronously, so the values are
	  * stored when the method returns.
	  */
	 public void sourcelnglat(float slat,float slng, Context context) {         
		 SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = sharedpreferences.edit();
		 editor.putFloat("slat",slat);
         editor.putFloat("slng", slng);
	     editor.commit();
	 }


	 /**
	  * Writes ch1lat and ch1lng; ch2lnglat and ch3lnglat follow the same pattern with their own
	  * keys.
	  */
	 public void ch1lnglat(float c1lat,float c1lng, Context context) {         
		 SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = sharedpreferences.edit();
		 editor.putFloat("ch1lat",c1lat);
        editor.putFloat("ch1lng", c1lng);
	     editor.commit();
}

	 public void ch2lnglat(float c2lat,float c2lng, Context context) {         
		 SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = sharedpreferences.edit();
		 editor.putFloat("ch2lat",c2lat);
     editor.putFloat("ch2lng", c2lng);
	     editor.commit();
}
	 
	 public void ch3lnglat(float c3lat,float c3lng, Context context) {         
		 SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = sharedpreferences.edit();
		 editor.putFloat("ch3lat",c3lat);
     editor.putFloat("ch3lng", c3lng);
	     editor.commit();
}

	 /**
	  * Called from Destination when a marker is tapped, writing dlat and dlng.
	  */
	 public void destlnglat(float destlat,float destlng, Context context) {         
		 SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = sharedpreferences.edit();
		 editor.putFloat("dlat",destlat);
     editor.putFloat("dlng", destlng);
	     editor.commit();
}


	 /**
	  * A missing key reads as 1, as in every coordinate getter here, so an unset coordinate
	  * returns 1.0 and cannot be told apart from a stored 1.0.
	  */
	 public float getslat(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 float slat1 = sharedpreferences.getFloat("slat",1);
		  return slat1;
	 }
	 
	 public float getslng(Context context){    
		 SharedPreferences sharedpreferences1 = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 float slng1 = sharedpreferences1.getFloat("slng",1);
		  return slng1;
	 }
	 
	 public float getch1lat(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		  float ch1lat = sharedpreferences.getFloat("ch1lat",1);
		  return ch1lat;
	 }
	 
	 public float getch1lng(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		  float ch1lng = sharedpreferences.getFloat("ch1lng",1);
		  return ch1lng;
	 }
	 
	 public float getch2lat(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 float ch2lat1 = sharedpreferences.getFloat("ch2lat",1);
		 return ch2lat1;
	 }
	 
	 public float getch2lng(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 float ch2lng1 = sharedpreferences.getFloat("ch2lng",1);
		 return ch2lng1;
	 }
	 public float getch3lat(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 float ch3lat1 = sharedpreferences.getFloat("ch3lat",1);
		 return ch3lat1;
	 }
	 
	 public float getch3lng(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 float ch3lng1 = sharedpreferences.getFloat("ch3lng",1);
		 return ch3lng1;
	 }
	 
	 /**
	  * Destination reads this right after destlnglat, so it returns the float just written.
	  */
	 public float getdestlat(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 float destlat = sharedpreferences.getFloat("dlat",1);
		 return destlat;
	 }
	 
	 public float getdestlng(Context context){    
		  SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 float destlng = sharedpreferences.getFloat("dlng",1);
		 return destlng;
	 }
	/**
	 * Stores the number under key phone with a synchronous commit.
	 */
	public void setphone(String phone, Context applicationContext) {
		 SharedPreferences sharedpreferences = applicationContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = sharedpreferences.edit();
		 editor.putString("phone", phone);
		 editor.commit();
	}
	/**
	 * An unset phone returns an empty string rather than null.
	 */
	public String getphone(Context applicationContext) {
		SharedPreferences sharedphone =applicationContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		String phone=   sharedphone.getString("phone", "");
		return phone;		
	}


}
