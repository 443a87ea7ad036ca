package com.google.android.gms.analytics;

import android.content.Context;

import com.zenlevan.findthecat3.Tracker;

/**
 * Stand-in for Google Analytics (not served): makes trackers that log their hits and send
 * nothing.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Logger logger = new Logger();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	/** The logger of the analytics library. */
	public Logger getLogger() {
		return logger;
	}

	/** Makes a tracker configured by the given xml resource. */
	public Tracker newTracker(int configResId) {
		// configResId is ignored, unlike the library, which reads tracker settings from that xml
		// resource.
		return new Tracker();
	}
}
