// Stand-in for Google's ad SDK, which no registry here serves: no ad server answers.
// A request is kept, but no interstitial ever loads, so isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	String adUnitId;
	AdListener listener;
	AdRequest request;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/**
	 * Always false; a real one turns true once loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
