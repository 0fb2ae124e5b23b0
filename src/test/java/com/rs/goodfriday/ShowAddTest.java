/*
 * Runs ShowAdd and ShowAddAtShare through the same checks under Robolectric. Online, each must
 * stay open, show its native ad and a close button an eighth of the screen width wide, and finish
 * on close or back. Offline, each must finish at once.
 */
package com.rs.goodfriday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowAddTest {

	/**
	 * Online, without the phone-state permission: the close button is an eighth of the width, the
	 * native ad shows, and close and back finish.
	 */
	private static void showsAdAndCloses(Class<? extends Activity> screen) {
		// The phone-state permission is denied and ANDROID_ID is set to a fixed value, so the
		// screens run with phone state unreadable and a known device id.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		assertFalse(activity.isFinishing());
		View close = activity.findViewById(R.id.ad_close);
		int side = activity.getResources().getDisplayMetrics().widthPixels / 8;
		assertEquals(side, close.getLayoutParams().width);
		assertEquals(side, close.getLayoutParams().height);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nativeadd).getVisibility());
		close.performClick();
		assertTrue(activity.isFinishing());

		// A fresh instance is built because the first one has already finished.
		activity = Robolectric.buildActivity(screen).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// Offline comes last, since it changes connectivity for every screen built afterwards.
		MainActivityTest.goOffline();
		assertTrue(Robolectric.buildActivity(screen).setup().get().isFinishing());
	}

	@Test
	public void showAdd() {
		showsAdAndCloses(ShowAdd.class);
	}

	@Test
	public void showAddAtShare() {
		showsAdAndCloses(ShowAddAtShare.class);
	}
}
