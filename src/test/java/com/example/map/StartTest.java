/*
 * Drives the Start screen with simulated GPS fixes and checks what it speaks, texts and shows as
 * toasts. Before each test a route is stored through MySharedPrefhelper, with checkpoint 1 at
 * Chennai and the destination at Salem. fix() pushes a location through the shadow LocationManager
 * that the LocationClient stub registers with. The shadows of TextToSpeech, SmsManager and Toast
 * are then read back.
 */
package com.example.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Must match the text that Start sends, character for character.
	 */
	static final String ARRIVED = "THE PASSENGER HAS REACHED THE DESTIANTION";

	Context context = RuntimeEnvironment.getApplication();
	MySharedPrefhelper prefs = new MySharedPrefhelper();
	ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

	@Before
	public void storeTheRoute() {
		prefs.ch1lnglat(13.0827f, 80.2707f, context); // Chennai
		prefs.destlnglat(11.6643f, 78.1460f, context); // Salem
		sms.clearLastSentTextMessageParams(); // SmsManager's default instance outlives a test
	}

	ActivityController<Start> start() {
		return Robolectric.buildActivity(Start.class).setup();
	}

	/** A fix from the GPS, at least the requested 5 s after the one before. */
	void fix(double lat, double lng) {
		// Advancing the main looper's clock keeps fixes apart by the interval that the stub
		// LocationClient hands to LocationManager as its minimum time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Fixes are delivered on the main looper, where the stub registered its listener, so that
		// looper must be idled before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String spoken(Start start) {
		return shadowOf(start.tts).getLastSpokenText();
	}

	@Test
	public void aFixNearCheckpoint1SpeaksItsMessageAndAFarFixSpeaksNothing() {
		Start start = start().get();
		// 12.5, 79.5 is more than 90 km from both Chennai and Salem.
		fix(12.5, 79.5);
		assertNull(spoken(start));
		// each fix comes once, though onConnected asks for updates twice: its own toast and two distances
		assertEquals(3, ShadowToast.shownToastCount());

		// 13.0850, 80.2750 is about 0.5 km from the stored Chennai point.
		fix(13.0850, 80.2750);
		assertEquals("you have reached the checkpoint1", spoken(start));
	}

	@Test
	public void aFixAtTheDestinationSpeaksAndTextsTheStoredNumberOnce() {
		prefs.setphone("5550100", context);
		Start start = start().get();
		// 11.6680, 78.1490 is about 0.5 km from the stored Salem point.
		fix(11.6680, 78.1490);
		assertEquals("you have reached the destination", spoken(start));
		assertEquals("5550100", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(ARRIVED, sms.getLastSentTextMessageParams().getText());

		sms.clearLastSentTextMessageParams();
		// A second fix near Salem must send nothing, because the text goes out only once.
		fix(11.6690, 78.1480);
		assertNull(sms.getLastSentTextMessageParams());
	}

	@Test
	public void withNoStoredNumberTheSendFailsAndToasts() {
		// No phone number was stored in this test, so Start has no number to send to.
		start();
		fix(11.6680, 78.1490);
		assertNull(sms.getLastSentTextMessageParams());
		assertEquals("SMS faild, please try again.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void speechStillComesAfterAPauseAndResumeAndNoFixAfterDestroy() {
		ActivityController<Start> controller = start();
		// Pause and resume must leave location updates in place.
		controller.pause().resume();
		fix(13.0850, 80.2750);
		assertEquals("you have reached the checkpoint1", spoken(controller.get()));

		controller.pause().stop().destroy();
		ShadowToast.reset();
		fix(13.0850, 80.2750);
		// No toast after destroy shows that nothing still receives fixes.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void theNumberStoredOnMsgIsTheOneThatStartTexts() {
		Activity msg = Robolectric.buildActivity(Msg.class).setup().get();
		((EditText) msg.findViewById(R.id.editText1)).setText("5550123");
		// button1 reaches Msg.savePhone, whose toast confirms the number.
		msg.findViewById(R.id.button1).performClick();
		assertEquals("Phone number saved: 5550123", ShadowToast.getTextOfLatestToast());

		// Start reads the number that Msg stored through the same MySharedPrefhelper preference.
		start();
		fix(11.6680, 78.1490);
		assertEquals("5550123", sms.getLastSentTextMessageParams().getDestinationAddress());
	}
}
