// Stand-in for Google's ad SDK, which no registry here serves: no ad server answers.
// The view inflates from a layout, keeps its request and listener, and shows only its background.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

	AdRequest request;
	AdListener listener;

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Keeps request only; real view loads ads.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
