package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner sizes (not served); g is the full-width banner.
 */
public final class AdSize {
	public static final AdSize g = new AdSize(-1, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
