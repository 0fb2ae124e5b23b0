package com.rs.goodfriday;

import android.graphics.Bitmap;

import java.util.Date;

/**
 * Static fields shared between screens; values last until the process ends.
 */
public class Utils {

	public static Bitmap bitmap1,bitmap2;
	public static Bitmap imageBitmap;
	public static int frameid = R.drawable.appicon;
	
	/**
	 * Set once, when the class is first loaded.
	 */
	public static long time= new Date().getTime();
	
	public static int count=1;
	public static boolean bb=false;
}
