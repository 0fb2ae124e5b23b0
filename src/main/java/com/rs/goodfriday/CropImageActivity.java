package com.rs.goodfriday;

import android.app.Activity;

public class CropImageActivity extends Activity {
}
