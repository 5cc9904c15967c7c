/*
 * Runs the four map screens through the same checks under Robolectric, with one Screen row for
 * each. Most tests build each screen and then type into its search field or use the stub map's
 * longPress and tapMarker. They then read back the camera, the screen's marker, the latest toast
 * and the point stored through MySharedPrefhelper. Place lookups are answered from
 * ShadowGeocoder's table. The Play services status is a static field that a test may change and
 * the @After method puts back.
 */
package com.example.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BiFunction;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

	/** One map screen: its views, its marker and the point that it stores. */
	static final class Screen {
		final Class<? extends FragmentActivity> type;
		/**
		 * Resource ids of the search text box, the button that runs the search and the
		 * SupportMapFragment that holds the map.
		 */
		final int field, button, map;
		/**
		 * Reads the screen's current marker field; the tests expect null before any search or long
		 * press.
		 */
		final Function<FragmentActivity, Marker> marker;
		/**
		 * Reads back the stored point as {latitude, longitude} through the getter pair that
		 * belongs to this screen.
		 */
		final BiFunction<MySharedPrefhelper, Context, float[]> stored;

		Screen(Class<? extends FragmentActivity> type, int field, int button, int map,
				Function<FragmentActivity, Marker> marker, BiFunction<MySharedPrefhelper, Context, float[]> stored) {
			this.type = type;
			this.field = field;
			this.button = button;
			this.map = map;
			this.marker = marker;
			this.stored = stored;
		}
	}

	/**
	 * ScreensTest also uses this table: it finds a launcher activity's map fragment by matching
	 * the activity's class against these rows.
	 */
	static final Screen[] SCREENS = {
		new Screen(Ch1.class, R.id.editText2, R.id.button2, R.id.map1, a -> ((Ch1) a).marker1,
				(h, c) -> new float[] {h.getch1lat(c), h.getch1lng(c)}),
		new Screen(Ch2.class, R.id.editText3, R.id.button3, R.id.map2, a -> ((Ch2) a).marker2,
				(h, c) -> new float[] {h.getch2lat(c), h.getch2lng(c)}),
		new Screen(Ch3.class, R.id.editText4, R.id.button4, R.id.map3, a -> ((Ch3) a).marker3,
				(h, c) -> new float[] {h.getch3lat(c), h.getch3lng(c)}),
		new Screen(Destination.class, R.id.editText5, R.id.button5, R.id.map4, a -> ((Destination) a).marker4,
				(h, c) -> new float[] {h.getdestlat(c), h.getdestlng(c)}),
	};

	@After
	public void playServicesPresentAgain() {
		// status is static, so without this reset a value set by one test would carry into the
		// tests that run after it.
		GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
	}

	static GoogleMap map(FragmentActivity activity, Screen screen) {
		// findFragmentById resolves the fragment by its layout id, and the stub fragment always
		// returns the one GoogleMap it created.
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(screen.map)).getMap();
	}

	static void search(FragmentActivity activity, Screen screen, String place) {
		((EditText) activity.findViewById(screen.field)).setText(place);
		// performClick calls the button's click listener at once, on the test's thread.
		activity.findViewById(screen.button).performClick();
	}

	static void assertCamera(GoogleMap map, double lat, double lng, float zoom) {
		CameraPosition camera = map.getCameraPosition();
		// Latitude and longitude allow 1e-4 degrees because a camera restored from MapStateManager
		// has passed through float, and -74.0060 as a float is off by a few millionths; zoom is a
		// float throughout, so it must match exactly.
		assertEquals(lat, camera.target.latitude, 1e-4);
		assertEquals(lng, camera.target.longitude, 1e-4);
		assertEquals(zoom, camera.zoom, 0);
	}

	@Test
	public void searchMovesTheCameraAndShowsOneMarkerTitledWithTheCountry() {
		for (Screen screen : SCREENS) {
			FragmentActivity activity = Robolectric.buildActivity(screen.type).setup().get();
			// Salem is searched first so that the second search can be shown to replace its
			// marker.
			search(activity, screen, "Salem");
			Marker salem = screen.marker.apply(activity);
			search(activity, screen, "sydney");

			// The toast shows the geocoder's spelling, "Sydney", though "sydney" was typed,
			// because ShadowGeocoder matches names ignoring case.
			assertEquals("Sydney", ShadowToast.getTextOfLatestToast());
			assertCamera(map(activity, screen), -33.8688, 151.2093, 10);
			Marker marker = screen.marker.apply(activity);
			// The marker's title is the country of the found address, not its locality.
			assertEquals("Australia", marker.getTitle());
			assertEquals(-33.8688, marker.getPosition().latitude, 1e-4);
			// the earlier marker is off the map: a tap on it stores nothing
			map(activity, screen).tapMarker(salem);
			// The stub map keeps only markers still on it, so tapMarker calls no listener for
			// Salem and the stored latitude stays 1, not Salem's 11.66.
			assertEquals(1f, screen.stored.apply(new MySharedPrefhelper(), activity)[0], 0);
		}
	}

	@Test
	public void anEmptyFieldOrNoNetworkLeavesCameraAndMarkerAsTheyWere() {
		for (Screen screen : SCREENS) {
			FragmentActivity activity = Robolectric.buildActivity(screen.type).setup().get();
			search(activity, screen, "");
			// With an empty field the camera must stay at the screen's starting view, 11.573743,
			// 78.782887 at zoom 10, and no marker may appear.
			assertCamera(map(activity, screen), 11.573743, 78.782887, 10);
			assertNull(screen.marker.apply(activity));
		}
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network ShadowGeocoder.reachServer throws IOException, so a search even
		// for a known place must leave the screen untouched.
		shadowOf(network).setActiveNetworkInfo(null);
		for (Screen screen : SCREENS) {
			FragmentActivity activity = Robolectric.buildActivity(screen.type).setup().get();
			search(activity, screen, "Sydney");
			assertCamera(map(activity, screen), 11.573743, 78.782887, 10);
			assertNull(screen.marker.apply(activity));
		}
	}

	@Test
	public void longPressMarksTheLocalityThereAndTapStoresTheTappedMarker() {
		for (Screen screen : SCREENS) {
			FragmentActivity activity = Robolectric.buildActivity(screen.type).setup().get();
			GoogleMap map = map(activity, screen);
			// 13.05, 80.25 lies about 4 km from the Chennai entry in ShadowGeocoder, well inside
			// its 50 km radius, so the reverse lookup names Chennai.
			map.longPress(new LatLng(13.05, 80.25));
			Marker chennai = screen.marker.apply(activity);
			assertEquals("Chennai", chennai.getTitle());
			// The marker sits at the pressed point, 80.25, not at the table's 80.2707; only its
			// title comes from the lookup.
			assertEquals(80.25, chennai.getPosition().longitude, 0);

			// the first tap stores the tapped marker, read back in the toast
			map.tapMarker(chennai);
			float[] stored = screen.stored.apply(new MySharedPrefhelper(), activity);
			assertEquals(13.05f, stored[0], 0);
			assertEquals(80.25f, stored[1], 0);
			assertEquals("Chennai (13.05,80.25)", ShadowToast.getTextOfLatestToast());

			// a point with no place near it gets no marker
			map.longPress(new LatLng(0, -30));
			// assertSame shows the Chennai marker is still the screen's marker, because 0, -30 is
			// far more than 50 km from all four places and the lookup returns an empty list.
			assertSame(chennai, screen.marker.apply(activity));
		}
	}

	@Test
	public void theCameraSavedOnStopIsRestoredOnResume() {
		Screen screen = SCREENS[0];
		ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen.type).setup();
		GoogleMap map = map(controller.get(), screen);
		search(controller.get(), screen, "New York");
		// The map type is set after the search, so the save on stop must carry it too; 4 differs
		// from MAP_TYPE_NORMAL, which is used below to reset the map.
		map.setMapType(4);
		controller.pause().stop();

		// Moving to 0, 0 at zoom 3 and back to the normal type means the later assertions can pass
		// only if restart or resume restores the saved state.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 3));
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		controller.restart().resume();
		assertCamera(map, 40.7128, -74.0060, 10);
		assertEquals(4, map.getMapType());
	}

	@Test
	public void aRecoverableErrorShowsThePlayServicesDialogWithoutTheLayoutAndKeepsTheSavedCamera() {
		// Ch1 saves Sydney's camera while Play services are present, and all four screens share
		// MapStateManager's one preferences file.
		ActivityController<? extends FragmentActivity> saving = Robolectric.buildActivity(Ch1.class).setup();
		search(saving.get(), SCREENS[0], "Sydney");
		saving.pause().stop();

		// SERVICE_MISSING is one of the three codes that the stub's isUserRecoverableError
		// accepts, so each screen takes the dialog branch.
		GooglePlayServicesUtil.status = ConnectionResult.SERVICE_MISSING;
		for (Screen screen : SCREENS) {
			ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen.type).setup();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			// No child under android.R.id.content means that no layout was set.
			assertEquals(0, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());
			// A full cycle through stop and resume must neither overwrite nor clear the Sydney
			// camera that Ch1 saved.
			controller.pause().stop().restart().resume();
		}
		// Every context reads the same private file, so the Ch1 activity serves to read the camera
		// back.
		CameraPosition saved = new MapStateManager(saving.get()).getSavedCameraPosition();
		assertEquals(-33.8688, saved.target.latitude, 1e-4);
	}

	@Test
	public void anyOtherErrorToastsWithoutTheLayout() {
		// 9 is none of the stub's recoverable codes 1, 2 and 3, so the screen must show a toast
		// instead of a dialog.
		GooglePlayServicesUtil.status = 9;
		FragmentActivity activity = Robolectric.buildActivity(Destination.class).setup().get();
		assertEquals("Can't connect to Google Play services", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}
}
