package com.rs.goodfriday;

import android.net.Uri;

/**
 * Hands the picture to crop from MainActivity to CropImageActivity.
 */
public class CropUtil {

	/**
	 * Set before CropImageActivity starts; that activity reads it once in onCreate.
	 */
	public static Uri picpath;
}
