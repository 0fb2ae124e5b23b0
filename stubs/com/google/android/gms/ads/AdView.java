// Stand-in for Google's ad SDK, which no registry here serves: no ad server answers.
// The banner keeps its size, unit id and request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	AdSize adSize;
	String adUnitId;
	AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Keeps request only; real view loads ads.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
