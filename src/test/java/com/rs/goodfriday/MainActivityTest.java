/*
 * Drives MainActivity under Robolectric and supplies helpers that the other screen tests use:
 * folder for the picture folder, goOffline to drop the active network, and startOffline to build
 * the main screen with no network. Offline, the main screen appears at once. Online, it first
 * shows a progress dialog and lays out its buttons only after a wait. Further tests follow each
 * button to the intent it starts, feed results back to the activity, and step the height animation
 * the screen uses.
 */
package com.rs.goodfriday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static File folder() {
		// This is the same folder path that CropImageActivity and GalleryActivity build from
		// external storage.
		return new File(Environment.getExternalStorageDirectory(), "Good Friday Photo Frame Camera");
	}

	static void goOffline() {
		// With no active network info, ConnectionDetector.isConnectingToInternet returns false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static MainActivity startOffline() {
		goOffline();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static int width(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** Checks the size and the normal, pressed and focused images of a square button. */
	private static void assertButton(Activity activity, int id, int side, int image, int pressed) {
		View view = activity.findViewById(id);
		assertEquals(side, view.getLayoutParams().width);
		assertEquals(side, view.getLayoutParams().height);
		Drawable states = view.getBackground();
		// The empty state set picks the plain image; pressed and focused each pick the pressed
		// image, identified by the resource it was created from.
		int[][] stateSets = { {}, { android.R.attr.state_pressed }, { android.R.attr.state_focused } };
		int[] shown = { image, pressed, pressed };
		for (int i = 0; i < 3; i++) {
			states.setState(stateSets[i]);
			assertEquals(shown[i], shadowOf(states.getCurrent()).getCreatedFromResId());
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void offlineShowsMainScreenAtOnceWithoutMoreRateAndBanner() {
		MainActivity activity = startOffline();
		int third = width(activity) / 3;
		assertButton(activity, R.id.camera, third, R.drawable.camera, R.drawable.camerapress);
		assertButton(activity, R.id.gallery, third, R.drawable.gallery, R.drawable.gallerypress);
		assertButton(activity, R.id.viewfiles, third, R.drawable.viewfiles, R.drawable.viewfilespress);
		assertEquals("Camera Gallery View files",
				text(activity, R.id.camtext) + " " + text(activity, R.id.galtext) + " " + text(activity, R.id.vftext));
		// The area below the buttons is sized to the screen height divided by 2.3, cut down to an
		// int.
		assertEquals((int) (activity.getResources().getDisplayMetrics().heightPixels / 2.3F),
				activity.findViewById(R.id.moreApps2).getLayoutParams().height);
		assertFalse(activity.findViewById(R.id.more).hasOnClickListeners());
		assertEquals(0, ((FrameLayout) activity.findViewById(R.id.banner)).getChildCount());
		// The folder exists before anything is saved, so MainActivity creates it at startup.
		assertTrue(folder().isDirectory());
	}

	@Test
	public void onlineWaitsForTheInterstitialThenShowsMoreRateAndBanner() throws Exception {
		long start = System.currentTimeMillis();
		// goOffline isn't called here, so the connectivity shadow keeps its default network and
		// MainActivity takes the online path.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("please wait...", shadowOf(dialog).getMessage().toString());
		// Right after setup only the dialog is up, and the main layout with its camera button
		// isn't set yet.
		assertNull(activity.findViewById(R.id.camera));
		// Sleeping in real time and idling the main looper lets MainActivity's timer run; the loop
		// gives up after 15 seconds, so a stalled screen fails instead of hanging.
		while (activity.findViewById(R.id.camera) == null && System.currentTimeMillis() - start < 15000) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The main screen must not appear before about 6.5 seconds have passed.
		assertTrue(System.currentTimeMillis() - start >= 6500);
		assertFalse(dialog.isShowing());
		int fifth = width(activity) / 5;
		assertButton(activity, R.id.more, fifth, R.drawable.moreapps, R.drawable.moreappspress);
		assertButton(activity, R.id.rate, fifth, R.drawable.like, R.drawable.likepress);
		assertTrue(((FrameLayout) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

		ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(R.id.more).performClick();
		Intent more = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// more and rate open the store app through market: URIs, a publisher search and this
		// package's details page.
		assertEquals("market://search?q=pub:Sample Studio", more.getDataString());
		activity.findViewById(R.id.rate).performClick();
		Intent rate = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.rs.goodfriday", rate.getDataString());
	}

	@Test
	public void destroyWhileWaitingForTheInterstitialStopsTheTimerAndDialog() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// destroy must dismiss the dialog and stop the timer.
		controller.destroy();
		assertFalse(dialog.isShowing());
		int ticks = controller.get().timercount;
		// After 600 ms of real time and an idle looper, an unchanged timercount shows that no tick
		// ran after destroy.
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ticks, controller.get().timercount);
	}

	/** Clicks a button and returns the intent it started for a result, after a cancelled result opened nothing. */
	private static Intent pickAndCancel(MainActivity activity, int button, int requestCode) {
		ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(button).performClick();
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		// Earlier started activities are cleared, so the null check below sees only what the
		// cancelled result started.
		shadow.clearNextStartedActivities();
		// picpath is cleared, so the check below proves that a cancelled result doesn't set it.
		CropUtil.picpath = null;
		shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertNull(CropUtil.picpath);
		return started.intent;
	}

	private static Intent cropScreen(MainActivity activity) {
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
		return crop;
	}

	@Test
	public void cameraPhotoGoesToTheCropScreenUnlessCancelled() {
		MainActivity activity = startOffline();
		Intent capture = pickAndCancel(activity, R.id.camera, MainActivity.CAMERA_REQUEST);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is told to write its photo into the picture folder.
		assertEquals(folder(), new File(output.getPath()).getParentFile());
		// RESULT_OK comes with null data: the photo's location is the output URI given up front,
		// and it becomes picpath.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		cropScreen(activity);
		assertEquals(output, CropUtil.picpath);
	}

	@Test
	public void galleryPickGoesToTheCropScreenUnlessCancelled() {
		MainActivity activity = startOffline();
		Intent pick = pickAndCancel(activity, R.id.gallery, 0);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The gallery result carries the chosen picture's content URI as its data.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue((cropScreen(activity).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(picked, CropUtil.picpath);
	}

	@Test
	public void viewfilesClearsBbAndOpensTheGallery() {
		MainActivity activity = startOffline();
		// bb starts true, so the click can be seen clearing it.
		Utils.bb = true;
		activity.findViewById(R.id.viewfiles).performClick();
		assertFalse(Utils.bb);
		assertEquals(GalleryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backFinishes() {
		MainActivity activity = startOffline();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void customAnimationGrowsAndShrinksTheHeight() {
		MainActivity activity = startOffline();
		View view = new View(activity);
		view.setLayoutParams(new ViewGroup.LayoutParams(10, 0));
		view.setVisibility(View.GONE);
		// Mode 0 grows: the constructor already makes a GONE view visible, and the height is 400
		// times the interpolated time, so 0.5 gives 200.
		MainActivity.CustomAnimation1 grow = activity.new CustomAnimation1(view, 400, 0);
		assertEquals(View.VISIBLE, view.getVisibility());
		grow.applyTransformation(0.5f, new Transformation());
		assertEquals(200, view.getLayoutParams().height);
		grow.applyTransformation(1f, new Transformation());
		assertEquals(400, view.getLayoutParams().height);
		// Mode 1 shrinks from 400: the height is 400 times one minus the time, so 0.25 gives 300
		// and 1 gives 0.
		MainActivity.CustomAnimation1 shrink = activity.new CustomAnimation1(view, 400, 1);
		shrink.applyTransformation(0.25f, new Transformation());
		assertEquals(300, view.getLayoutParams().height);
		shrink.applyTransformation(1f, new Transformation());
		assertEquals(0, view.getLayoutParams().height);
	}
}
