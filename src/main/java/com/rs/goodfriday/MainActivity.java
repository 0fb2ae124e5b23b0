/*
 * Start screen that lets the user take a photo or pick one from the gallery, sends it on to
 * CropImageActivity, and opens GalleryActivity for saved files. When onCreate finds a connection,
 * it shows a blocking progress dialog and polls every half second for an interstitial ad. In that
 * case the main layout is built by initViews only after the ad is closed or the polling times out;
 * offline it is built at once. initViews sizes the buttons from the screen metrics, wires their
 * pressed-state images and click handlers, and adds a banner when online. Picked or captured
 * images reach the crop screen through the static CropUtil.picpath and the click flag.
 */
package com.rs.goodfriday;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ShowToast")
public class MainActivity extends Activity {
	ImageView camera, gallery, viewfiles, rateus, more;

	public static final int CAMERA_REQUEST = 1888;
	public static final int LOAD_IMAGE = 1;
	Uri outputFileUri;
	/**
	 * Source of the image last sent to the crop screen: 1 after a gallery pick, 2 after a camera
	 * shot; set in onActivityResult and kept as static shared state.
	 */
	public static int click = 0;
	/**
	 * File the camera is told to write into; set on each camera tap and read again in
	 * onActivityResult, so it must still hold that file when the camera app returns.
	 */
	public static File sdImageMainDirectory;
	public static String path;
	public static int screenWidth, screenHeight;
	
	int count = 0;
	public static String Banner_Ad_id = "YOUR_BANNER_AD_UNIT_ID";
	private Animation animation;
	private AdView adView;
	private ConnectionDetector cd;
	private InterstitialAd interstitialAd;
	TextView txt1, txt2, txt3, txt4;
	/**
	 * Checked once in onCreate; initViews reads it to decide whether the rate and more-apps
	 * buttons and the banner are set up.
	 */
	private Boolean isInternetPresent = false;
boolean mainpress=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		animation.setDuration(300);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			interstitialAd = new InterstitialAd(this);
			// Interstitial_Ad_id_entry is declared further down, but instance field initializers
			// run when the activity is constructed, so it already holds its value here.
			interstitialAd.setAdUnitId(Interstitial_Ad_id_entry);
			startTimer();
			requestNewInterstitial();
			// Closing the shown ad builds the main screen and starts loading the next
			// interstitial.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					requestNewInterstitial();
					setContentView(R.layout.activity_main);
					initViews();
				}
			});
		} else {
			setContentView(R.layout.activity_main);
			initViews();
		}
		
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Must run after setContentView(R.layout.activity_main), since every findViewById here expects
	 * that layout.
	 */
	public void initViews() {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		txt1 = findViewById(R.id.camtext);
		txt2 = findViewById(R.id.galtext);
		txt3 = findViewById(R.id.vftext);

		LinearLayout moreApps2 = findViewById(R.id.moreApps2);
		// Panel height is a fraction of screen height: on a 1920 px tall screen, 1920 / 2.3 =
		// 834.78, truncated to 834 px.
		moreApps2.getLayoutParams().height = (int) (screenHeight / 2.3F);

		camera = findViewById(R.id.camera);
		ViewGroup.LayoutParams cameraparams = camera.getLayoutParams();
		// Each of the three main buttons is a square a third of the screen width, so 1080 px wide
		// gives 360 x 360; the two online-only buttons below use a fifth, 216 px.
		cameraparams.width = screenWidth / 3;
		cameraparams.height = screenWidth / 3;

		gallery = findViewById(R.id.gallery);
		ViewGroup.LayoutParams galleryparams = gallery.getLayoutParams();
		galleryparams.width = screenWidth / 3;
		galleryparams.height = screenWidth / 3;

		viewfiles = findViewById(R.id.viewfiles);
		ViewGroup.LayoutParams viewfilesparams = viewfiles.getLayoutParams();
		viewfilesparams.width = screenWidth / 3;
		viewfilesparams.height = screenWidth / 3;

		// These two buttons are set up only in the online case; offline, more and rateus stay
		// null.
		if (isInternetPresent == true) {
			more = findViewById(R.id.more);
			ViewGroup.LayoutParams moreparams = more.getLayoutParams();
			moreparams.width = screenWidth / 5;
			moreparams.height = screenWidth / 5;

			rateus = findViewById(R.id.rate);
			ViewGroup.LayoutParams rateparams = rateus.getLayoutParams();
			rateparams.width = screenWidth / 5;
			rateparams.height = screenWidth / 5;

			StateListDrawable states = new StateListDrawable();
			// State order matters: a StateListDrawable uses the first entry that matches, and the
			// empty state set matches anything, so it has to come last as the default.
			states.addState(new int[] { android.R.attr.state_pressed },
					getResources().getDrawable(R.drawable.moreappspress));
			states.addState(new int[] { android.R.attr.state_focused },
					getResources().getDrawable(R.drawable.moreappspress));
			states.addState(new int[] {}, getResources().getDrawable(
					R.drawable.moreapps));

			more.setBackgroundDrawable(states);

			StateListDrawable states1 = new StateListDrawable();
			states1.addState(new int[] { android.R.attr.state_pressed },
					getResources().getDrawable(R.drawable.likepress));
			states1.addState(new int[] { android.R.attr.state_focused },
					getResources().getDrawable(R.drawable.likepress));
			states1.addState(new int[] {}, getResources().getDrawable(
					R.drawable.like));

			rateus.setBackgroundDrawable(states1);

			more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=pub:Sample Studio"));
					startActivity(intent);
				}
			});

			rateus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + getPackageName())));

				}
			});

		}

		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, getResources()
				.getDrawable(R.drawable.camerapress));
		states.addState(new int[] { android.R.attr.state_focused }, getResources()
				.getDrawable(R.drawable.camerapress));
		states.addState(new int[] {}, getResources()
				.getDrawable(R.drawable.camera));

		camera.setBackgroundDrawable(states);

		StateListDrawable states1 = new StateListDrawable();
		states1.addState(new int[] { android.R.attr.state_pressed }, getResources()
				.getDrawable(R.drawable.gallerypress));
		states1.addState(new int[] { android.R.attr.state_focused }, getResources()
				.getDrawable(R.drawable.gallerypress));
		states1.addState(new int[] {}, getResources()
				.getDrawable(R.drawable.gallery));

		gallery.setBackgroundDrawable(states1);

		StateListDrawable states2 = new StateListDrawable();
		states2.addState(new int[] { android.R.attr.state_pressed }, getResources()
				.getDrawable(R.drawable.viewfilespress));
		states2.addState(new int[] { android.R.attr.state_focused }, getResources()
				.getDrawable(R.drawable.viewfilespress));
		states2.addState(new int[] {}, getResources()
				.getDrawable(R.drawable.viewfiles));

		viewfiles.setBackgroundDrawable(states2);

		// Photos are saved in a fixed folder on external storage, created here if missing so the
		// camera app has somewhere to write.
		File root = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Good Friday Photo Frame Camera"
				+ File.separator);
		if (!root.exists()) {
			root.mkdirs();
		}

		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The file name is taken at each tap, so every photo goes to its own file.
				sdImageMainDirectory = new File(root, String.valueOf(System
						.currentTimeMillis())
						+ "Good Friday Photo Frame" + ".jpg");
				outputFileUri = Uri.fromFile(sdImageMainDirectory);
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera app store the full image at this file instead of
				// returning it in the result intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				startActivityForResult(intent, CAMERA_REQUEST);
			}
		});

		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(galleryIntent, 0);
			}
		});

		viewfiles.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Utils.bb = false;
					Intent intent = new Intent(MainActivity.this,
							GalleryActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"There are no images", Toast.LENGTH_LONG).show();
				}

			}
		});

		// Banner only when online; displayAd needs the banner frame from the layout just set.
		if (isInternetPresent == true) {
			displayAd();
		}

	}

	private ProgressDialog progressDialog;
	Timer timer;
	TimerTask timerTask;
	public int timercount;
	final Handler handler = new Handler();
	private String Interstitial_Ad_id_entry = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public void startTimer() {
		// This non-cancelable dialog blocks the screen while the interstitial loads; both exit
		// paths in the timer task dismiss it.
		progressDialog = ProgressDialog.show(MainActivity.this, null,
				"please wait...", false, false);
		timer = new Timer();
		timercount = 0;
		initializeTimerTask();
		timer.schedule(timerTask, 0, 500);
	}

	// Polls every 500 ms for the interstitial; after 15 ticks it gives up and shows the main screen.
	public void initializeTimerTask() {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Timer ticks run on the Timer's own thread; posting to handler, made on the main
				// thread along with the activity, moves the ad and view work back onto the UI
				// thread.
				handler.post(new Runnable() {
					public void run() {
						timercount++;

						// Once loaded, the ad is shown and polling stops; the main layout then
						// comes from onAdClosed.
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							if (timer != null) {
								timer.cancel();
								timer = null;
								progressDialog.dismiss();
							}
						}
						// The schedule has no initial delay and a 500 ms period, so ticks fall at
						// 0, 500, ... ms and the 15th tick, at 7000 ms, is the last chance before
						// the main layout is shown without an ad.
						if (timercount > 14) {
							if (timer != null)
								timer.cancel();
							timer = null;
							progressDialog.dismiss();
							setContentView(R.layout.activity_main);
							initViews();
						}
					}
				});
			}
		};
	}
	
	/**
	 * Result handler for both pickers: it hands the chosen image to CropImageActivity through the
	 * static CropUtil.picpath and records its source in click.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {

			// Cancelled pickers return a result other than RESULT_OK and are ignored; any
			// exception, for example a missing data intent, is swallowed.
			if (resultCode == Activity.RESULT_OK) {
				// Request code 0 is the one the gallery button starts its pick with.
				if (requestCode == 0) { // gallery
					Uri selectedImageURI = data.getData();
					CropUtil.picpath = selectedImageURI;
					Intent i = new Intent(MainActivity.this,
							CropImageActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					click = 1;
				} else if (requestCode == CAMERA_REQUEST) { // camera
					if (resultCode == Activity.RESULT_OK) {
						click = 2;
						// The image is read from the file chosen at tap time, not from the result
						// intent.
						CropUtil.picpath = Uri.fromFile(sdImageMainDirectory);
						Intent i = new Intent(MainActivity.this,
								CropImageActivity.class);
						startActivity(i);
					}
				}

			}
		} catch (Exception e) {

		}
	}
/**
 * Animation that grows a view's height from 0 to height (c = 0) or shrinks it from height to 0 (c
 * = 1), setting layout params on each frame.
 */
public class CustomAnimation1 extends Animation {

		
		private View view;
		private int height;
		
		private int c;
		/*
		 * Attr: c
		 *  0 : expanding
		 *  1 : hiding(shrinking)
		 */
		public CustomAnimation1(View view, int height,int c) {
		    this.view = view;
		    this.height = height;
		   
		    this.c = c;
		    view.setVisibility(View.VISIBLE);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
		    super.applyTransformation(interpolatedTime, t);
		    
		    if (c == 0) {

			// With height 400 and interpolatedTime 0.25 this sets 100 px; once the view reaches
			// height, or on the final frame, it is pinned to exactly height.
			if (interpolatedTime < 1.0 && view.getLayoutParams().height < height) {
			    int modHt = (int) (height * interpolatedTime);
				view.getLayoutParams().height = modHt;
					
			    view.requestLayout();
			} else {
			    
				view.getLayoutParams().height = height;
			    view.requestLayout();
			}
		    }
		    if(c==1)
		    {
		    	// Mirror of expanding: at 0.25 with height 400 the view is 400 - 100 = 300 px; the
		    	// final frame sets 0.
		    	if (interpolatedTime < 1.0 && view.getLayoutParams().height >0) {
		    		int modHt = (int) (height * interpolatedTime);
		    		view.getLayoutParams().height = height - modHt;
		    		view.requestLayout();
		    	} else {
		    		view.getLayoutParams().height = 0;
		    		
		    		view.requestLayout();
		    	}
		    	
		    }
		}

		@Override
		public boolean willChangeBounds() {
		    return true;
		}
	    }
	/**
	 * Adds a standard banner AdView to the banner frame and loads it; any exception, such as the
	 * frame being absent, leaves the screen without a banner.
	 */
	private void displayAd() {
		try {
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(Banner_Ad_id);
			FrameLayout banner = findViewById(R.id.banner);
			banner.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		// The wait for the interstitial ends with this screen: the timer, its queued ticks and the
		// dialog go with it.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler.removeCallbacksAndMessages(null);
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	
}
