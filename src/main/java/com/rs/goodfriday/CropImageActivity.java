/*
 * Lets the user pick a square part of the picture that CropUtil.picpath points to and saves it as
 * a JPEG. onCreate decodes the full picture, makes a copy scaled to the screen and places a square
 * frame, kept in the full picture's pixels. Each drag moves the frame, and drawFrame repaints it
 * over a fresh copy of the scaled picture. The crop button cuts the frame from the full-size
 * picture, writes it to the app's picture folder on external storage and closes the screen.
 * picpath must be set before the activity starts, or the screen closes with a toast.
 */
package com.rs.goodfriday;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Shows the picture at CropUtil.picpath with a square crop frame that a drag moves, and saves the
 * framed part as a JPEG in the folder that MainActivity creates.
 */
public class CropImageActivity extends Activity {

	Bitmap picture, shown;
	ImageView image;
	// The frame in the picture's own pixels; scale turns them into screen pixels.
	float frameX, frameY, scale, lastX, lastY;
	int frameSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			InputStream in = getContentResolver().openInputStream(CropUtil.picpath);
			picture = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			picture = null;
		}
		// A picture that can't be read, or that BitmapFactory can't decode (it returns null), ends
		// here with a toast before any layout or scale is set up.
		if (picture == null) {
			Toast.makeText(getApplicationContext(), "Unable to open the picture",
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setContentView(R.layout.crop_layout);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Fits the picture to the screen width and to three quarters of its height.
		scale = Math.min((float) metrics.widthPixels / picture.getWidth(),
				metrics.heightPixels * 0.75f / picture.getHeight());
		shown = Bitmap.createScaledBitmap(picture, Math.round(picture.getWidth() * scale),
				Math.round(picture.getHeight() * scale), true);
		// The frame starts as the largest square that fits, centred.
		frameSize = Math.min(picture.getWidth(), picture.getHeight());
		// These are integer halves: a 300x100 picture gives frameSize 100, frameX 100 and frameY
		// 0.
		frameX = (picture.getWidth() - frameSize) / 2;
		frameY = (picture.getHeight() - frameSize) / 2;

		image = findViewById(R.id.cropimage);
		drawFrame();
		image.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The change since the previous event, in screen pixels, is divided by scale to
				// move the frame in picture pixels; with scale 2, a 40-pixel drag moves it 20.
				// DOWN and UP only record the position, so a new drag starts from where the finger
				// lands.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// The frame stays inside the picture.
					frameX = Math.max(0, Math.min(picture.getWidth() - frameSize,
							frameX + (event.getX() - lastX) / scale));
					frameY = Math.max(0, Math.min(picture.getHeight() - frameSize,
							frameY + (event.getY() - lastY) / scale));
					drawFrame();
				}
				lastX = event.getX();
				lastY = event.getY();
				return true;
			}
		});

		Button crop = findViewById(R.id.crop);
		crop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
				finish();
			}
		});
	}

	private void drawFrame() {
		// Copying the unframed scaled picture each time means earlier frame positions don't stay
		// drawn.
		Bitmap framed = shown.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		new Canvas(framed).drawRect(frameX * scale, frameY * scale,
				(frameX + frameSize) * scale, (frameY + frameSize) * scale, paint);
		image.setImageBitmap(framed);
	}

	private void save() {
		// frameX and frameY are clamped to width minus frameSize and height minus frameSize, both
		// whole numbers, so rounding keeps the square inside the picture.
		Bitmap cropped = Bitmap.createBitmap(picture, Math.round(frameX),
				Math.round(frameY), frameSize, frameSize);
		File root = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Good Friday Photo Frame Camera"
				+ File.separator);
		root.mkdirs();
		// The time in milliseconds prefixes the name, so saves made at different moments don't
		// overwrite each other.
		File file = new File(root, String.valueOf(System.currentTimeMillis())
				+ "Good Friday Photo Frame" + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Unable to save the picture",
					Toast.LENGTH_SHORT).show();
		}
	}
}
