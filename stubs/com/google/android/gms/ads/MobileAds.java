package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' entry point (not served): there is no service to start.
 */
public class MobileAds {
	/**
	 * Does nothing with its arguments; the library starts the ads SDK here.
	 */
	public static void initialize(Context context, String appId) {
	}
}
