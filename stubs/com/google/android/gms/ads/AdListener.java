/*
 * Only onAdLoaded exists; the library's listener also has load-failure and close callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener (not served): onAdLoaded() is called when an ad has
 * loaded.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
