/*
 * Checks GalleryActivity as opened from MainActivity's viewfiles button, using files written to
 * the folder that MainActivityTest.folder names.
 */
package com.rs.goodfriday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	/** Opens the screen as the main screen's viewfiles button does. */
	private static GalleryActivity openFromMainScreen() {
		// Starting offline gives the main screen at once, and the gallery is built from the exact
		// intent MainActivity started.
		MainActivity main = MainActivityTest.startOffline();
		main.findViewById(R.id.viewfiles).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return (GalleryActivity) Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
	}

	private static File writePicture(String name, int side, long modified) throws Exception {
		File file = new File(MainActivityTest.folder(), name);
		FileOutputStream out = new FileOutputStream(file);
		// A blank bitmap is enough, since only each file's size and modification time matter here.
		Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The time is set after writing, so the gallery's ordering sees the chosen time.
		file.setLastModified(modified);
		return file;
	}

	@Test
	public void showsThePicturesNewestFirstDecodedNearTheCellSize() throws Exception {
		MainActivityTest.folder().mkdirs();
		long now = System.currentTimeMillis();
		File older = writePicture("1Good Friday Photo Frame.jpg", 100, now - 60000);
		File newer = writePicture("2Good Friday Photo Frame.jpg", 1280, now);
		GalleryActivity activity = openFromMainScreen();
		GridView grid = activity.findViewById(R.id.gridview);
		ListAdapter cells = grid.getAdapter();
		assertEquals(2, cells.getCount());
		// Newest first: the 1280-pixel file, written with the later time, comes before the
		// 100-pixel one.
		assertEquals(newer, cells.getItem(0));
		assertEquals(older, cells.getItem(1));
		int cell = activity.getResources().getDisplayMetrics().widthPixels / 3;
		ImageView first = (ImageView) cells.getView(0, null, grid);
		int shown = ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth();
		// decode doubles the sample size while each side still covers a cell, so a 1280-pixel
		// picture ends between one and two cells wide whenever a cell is at most 1280.
		assertTrue(shown >= cell && shown < 2 * cell);
	}

	@Test
	public void noPicturesShowsAToastAndCloses() {
		GalleryActivity activity = openFromMainScreen();
		assertEquals("There are no images", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
