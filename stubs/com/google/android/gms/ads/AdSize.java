package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner sizes (not served); SMART_BANNER is the full-width banner.
 */
public final class AdSize {
	/**
	 * Fixed at 50 dp here; the library's smart banner height depends on the screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	/** Height in dp; the banner takes the width it is given. */
	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
