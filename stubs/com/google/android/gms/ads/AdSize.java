package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner sizes (not served); g is the full-width banner.
 */
public final class AdSize {
	public static final AdSize g = new AdSize(50);

	/** Height in dp; the banner takes the width it is given. */
	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
