/*
 * Runs CropImageActivity under Robolectric with native graphics, so bitmaps hold real pixels. Each
 * test writes a 300x100 picture of three 100-pixel colour bands to the cache folder, points
 * CropUtil.picpath at it and opens the screen. It then presses crop, decodes the single file saved
 * in the shared picture folder and checks colours at chosen positions.
 */
package com.rs.goodfriday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

	/** Opens the crop screen on a 300x100 picture that is red, green and blue from left to right. */
	private static CropImageActivity openOnStripes() throws Exception {
		Bitmap stripes = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE };
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 100; y++) {
				stripes.setPixel(x, y, colors[x / 100]);
			}
		}
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stripes.png");
		FileOutputStream out = new FileOutputStream(file);
		stripes.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		CropUtil.picpath = Uri.fromFile(file);
		return Robolectric.buildActivity(CropImageActivity.class).setup().get();
	}

	/** Crops and returns the one picture saved in the folder. */
	private static Bitmap crop(CropImageActivity activity) {
		activity.findViewById(R.id.crop).performClick();
		// The crop button both saves and finishes, and exactly one saved file is expected.
		assertTrue(activity.isFinishing());
		File[] saved = MainActivityTest.folder().listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith("Good Friday Photo Frame.jpg"));
		return BitmapFactory.decodeFile(saved[0].getPath());
	}

	private static void assertColor(int expected, int actual) {
		// A tolerance of 40 per channel absorbs the JPEG compression of the saved crop.
		assertEquals(Color.red(expected), Color.red(actual), 40);
		assertEquals(Color.green(expected), Color.green(actual), 40);
		assertEquals(Color.blue(expected), Color.blue(actual), 40);
	}

	private static void touch(View view, int action, float x) {
		// y stays at 10 throughout, so only horizontal movement is exercised.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
	}

	@Test
	public void savesTheCentredSquareAtThePicturesOwnPixels() throws Exception {
		Bitmap saved = crop(openOnStripes());
		assertEquals(100, saved.getWidth());
		assertEquals(100, saved.getHeight());
		// The centred 100-pixel square starts at x 100 and covers the whole green band; 5 and 95
		// keep clear of the band edges, where JPEG blurs colours.
		assertColor(Color.GREEN, saved.getPixel(5, 50));
		assertColor(Color.GREEN, saved.getPixel(95, 50));
	}

	@Test
	public void dragMovesTheFrameWithinThePicture() throws Exception {
		CropImageActivity activity = openOnStripes();
		View image = activity.findViewById(R.id.cropimage);
		// The shown bitmap's width over 300 recovers the activity's screen scale, so 150 * scale
		// screen pixels move the frame 150 picture pixels.
		float scale = ((android.widget.ImageView) image).getDrawable().getIntrinsicWidth() / 300f;
		touch(image, MotionEvent.ACTION_DOWN, 10);
		// Far to the left the frame stops at the picture's edge, then moves 150 pixels right.
		touch(image, MotionEvent.ACTION_MOVE, -1000);
		touch(image, MotionEvent.ACTION_MOVE, -1000 + 150 * scale);
		touch(image, MotionEvent.ACTION_UP, -1000 + 150 * scale);
		Bitmap saved = crop(activity);
		// frameX ends at 0 + 150, so the crop covers picture columns 150 to 249: x 45 is column
		// 195, still green, and x 55 is column 205, already blue.
		assertColor(Color.GREEN, saved.getPixel(45, 50));
		assertColor(Color.BLUE, saved.getPixel(55, 50));
	}

	@Test
	public void unreadablePictureShowsAToastAndCloses() throws Exception {
		File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
		// An empty file can't be decoded, so onCreate takes its failure branch.
		new FileOutputStream(notAPicture).close();
		CropUtil.picpath = Uri.fromFile(notAPicture);
		CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class).setup().get();
		assertEquals("Unable to open the picture", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
