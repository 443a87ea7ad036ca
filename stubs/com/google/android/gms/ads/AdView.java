package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner (not served): a plain view that shows no ad and makes no
 * network call.
 */
public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	/** As tall as its banner size, across the width it is given. */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int height = adSize == null ? 0 : (int) (adSize.height * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(height, heightSpec));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Only logs, and never checks that the ad size and unit id were set; the library's banner
	 * throws when either is missing.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner requested for " + adUnitId);
	}

	/** The stand-in holds no web content, so there is nothing to release. */
	public void destroy() {
	}
}
