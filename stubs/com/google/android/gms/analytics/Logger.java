package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' logger (not served): keeps the log level it is given.
 */
public class Logger {
	int logLevel;

	/** Sets the log level. */
	public void a(int level) {
		logLevel = level;
	}
}
