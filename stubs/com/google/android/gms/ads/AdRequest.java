package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (not served): no ad is fetched, so it carries nothing.
 */
public class AdRequest {
	public static class Builder {
		/** Adds a test device id; with no ad service there is nothing to mark. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
