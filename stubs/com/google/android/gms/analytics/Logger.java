package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' logger (not served): the stand-in tracker logs every hit, so the
 * level changes nothing.
 */
public class Logger {
	/** Sets the log level. */
	public void setLogLevel(int level) {
	}
}
