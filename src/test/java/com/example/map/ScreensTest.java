/*
 * Finds each activity of this package that answers a MAIN/LAUNCHER intent, builds it with
 * Robolectric and checks that it set a layout. For the classes listed in MapScreensTest.SCREENS it
 * also checks that the map fragment has a map and a visible view.
 */
package com.example.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void everyLauncherScreenOpensWithItsLayout() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> screens = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		// The count is fixed, so adding or removing a launcher activity means changing this
		// number.
		assertEquals(6, screens.size());
		for (ResolveInfo screen : screens) {
			Class<? extends Activity> type = Class.forName(screen.activityInfo.name).asSubclass(Activity.class);
			// The intent carries the resolved class name, as a launch from the home screen would.
			Activity activity = Robolectric.buildActivity(type,
					new Intent(launcher).setClassName(screen.activityInfo.packageName, screen.activityInfo.name))
					.setup().get();
			ViewGroup content = activity.findViewById(android.R.id.content);
			// Exactly one child under android.R.id.content means setContentView ran; the simple
			// name labels any failure.
			assertEquals(type.getSimpleName(), 1, content.getChildCount());
			for (MapScreensTest.Screen mapScreen : MapScreensTest.SCREENS) {
				if (mapScreen.type == type) {
					SupportMapFragment map = (SupportMapFragment) ((FragmentActivity) activity)
							.getSupportFragmentManager().findFragmentById(mapScreen.map);
					assertNotNull(type.getSimpleName(), map.getMap());
					// isShown is true only when the view and all its ancestors are visible and
					// attached to a window.
					assertTrue(map.getView().isShown());
				}
			}
		}
	}
}
