package com.rs.goodfriday;

import android.app.Activity;

public class GalleryActivity extends Activity {
}
