/*
 * Native ad page that behaves the same as ShowAdd but is its own activity, laid out from the same
 * ads_layout. It closes straight away when ConnectionDetector finds no connection; otherwise it
 * sizes the close button from the screen width and nativebanner loads an ad into the layout's
 * NativeExpressAdView.
 */
package com.rs.goodfriday;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class ShowAddAtShare extends Activity {

	
	int wd, hg;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ads_layout);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		wd = displayMetrics.widthPixels;
		hg = displayMetrics.heightPixels;

		Button button = findViewById(R.id.ad_close);
		// The close button is a square one eighth of the screen width, for example 1080 / 8 = 135
		// px per side.
		button.getLayoutParams().height = wd / 8;
		button.getLayoutParams().width = wd / 8;
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet() == true) {
			nativebanner();
		} else {
			// Without a connection no ad is requested and the activity finishes before showing
			// anything.
			finish();
		}

	}

	private void nativebanner() {
		// The request marks this device as a test device.
		String deviceid = Utils.testDeviceId(this);
		final NativeExpressAdView adView = findViewById(R.id.nativeadd);
		adView.setVisibility(View.VISIBLE);
		AdRequest request = new AdRequest.Builder().addTestDevice(deviceid)
				.build();
		adView.loadAd(request);
		// The overridden callbacks only call their superclass versions, so loading, failure and
		// clicks leave the page as it is.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdLoaded() {

				super.onAdLoaded();

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
		
	}

}
