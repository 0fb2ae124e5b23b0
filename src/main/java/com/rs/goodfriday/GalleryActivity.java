/*
 * Lists the JPEG files in the app's picture folder on external storage, sorts them newest first by
 * modification time and shows them in a grid of square cells, three to the screen width. The
 * adapter reads the sorted array directly. Each cell gets its bitmap from decode, which subsamples
 * the file to near the cell size. If the folder is missing or holds no JPEGs, the screen shows a
 * toast and closes.
 */
package com.rs.goodfriday;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Shows the JPEG files of the folder that MainActivity creates, newest first, in a grid.
 */
public class GalleryActivity extends Activity {

	File[] pictures;
	int cellSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File root = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Good Friday Photo Frame Camera"
				+ File.separator);
		pictures = root.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				// Lowercasing first lets names ending in .JPG or .Jpg through too.
				return name.toLowerCase().endsWith(".jpg");
			}
		});
		// listFiles returns null when the folder doesn't exist.
		if (pictures == null || pictures.length == 0) {
			Toast.makeText(getApplicationContext(), "There are no images",
					Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		Arrays.sort(pictures, new Comparator<File>() {

			@Override
			public int compare(File a, File b) {
				// The arguments are swapped, so later times sort first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		setContentView(R.layout.gallery_layout);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		cellSize = metrics.widthPixels / 3;

		GridView grid = findViewById(R.id.gridview);
		grid.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return pictures.length;
			}

			@Override
			public Object getItem(int position) {
				return pictures[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView cell = (ImageView) convertView;
				if (cell == null) {
					cell = new ImageView(GalleryActivity.this);
					cell.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
					cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// The file is decoded again each time a cell is bound, recycled cells included.
				cell.setImageBitmap(decode(pictures[position]));
				return cell;
			}
		});
	}

	/**
	 * Decodes a picture down by powers of two while it stays at least as large as a cell.
	 */
	private Bitmap decode(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds only the size is read, into outWidth and outHeight. With
		// 160-pixel cells and a 1280-wide picture, 640, 320 and 160 all stay at least 160, so
		// inSampleSize reaches 8 and the bitmap is 160 wide; a 100-pixel picture stays at 1.
		BitmapFactory.decodeFile(file.getPath(), options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= cellSize
				&& options.outHeight / (options.inSampleSize * 2) >= cellSize) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
