package com.example.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Stores the phone number that Start texts on arrival at the destination.
 */
public class Msg extends Activity {
	MySharedPrefhelper myshare5=new MySharedPrefhelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
	}

	/**Save the phone number**/
	public void savePhone(View view) {
		EditText ed=(EditText) findViewById(R.id.editText1);
		String phone=ed.getText().toString();
		// Nothing is checked: an empty or malformed number is stored as typed, and Start texts
		// whatever is stored.
		myshare5.setphone(phone, getApplicationContext());
		Toast.makeText(this, "Phone number saved: "+phone, Toast.LENGTH_LONG).show();
	}
}
