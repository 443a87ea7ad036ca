package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builders (not served).
 */
public class HitBuilders {
	/** Builds a screen view hit. */
	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}

	/** The older name of the screen view builder. */
	public static class AppViewBuilder extends ScreenViewBuilder {
	}
}
