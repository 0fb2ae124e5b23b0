package com.rs.goodfriday;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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

	/**
	 * The id the ad SDK knows this device by: the MD5 of its ANDROID_ID in upper-case hex, which
	 * needs no permission.
	 */
	public static String testDeviceId(Context context) {
		try {
			return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(
					Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes())));
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
