package com.rs.goodfriday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowAddTest {

	/** Online: the close button is an eighth of the width, the native ad shows, and close and back finish. */
	private static void showsAdAndCloses(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		assertFalse(activity.isFinishing());
		View close = activity.findViewById(R.id.ad_close);
		int side = activity.getResources().getDisplayMetrics().widthPixels / 8;
		assertEquals(side, close.getLayoutParams().width);
		assertEquals(side, close.getLayoutParams().height);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nativeadd).getVisibility());
		close.performClick();
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(screen).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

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
