package com.zenlevan.findthecat3;

import android.util.Log;

import java.util.Map;

/**
 * Part of the Google Analytics stand-in (not served): keeps the screen name it is given and logs
 * each hit it sends, with that name, instead of sending it.
 */
public class Tracker {
	private String screenName;

	/** Sets the screen name that the following hits carry. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Sends a hit. */
	public void send(Map<String, String> hit) {
		Log.i("Tracker", "hit " + hit + " screen=" + screenName);
	}
}
