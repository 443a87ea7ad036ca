package com.zenlevan.findthecat3;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.zenlevan.findthecat3.Tracker;

import java.util.HashMap;

public class SpotTheCatApp extends Application {
	
	private LevelManager levelManager = null;
	private static SpotTheCatApp instance;
	public LevelManager getLevelManager() {
		return levelManager;
	}
	
	/**
	 * Only read and written inside the synchronized getTracker, so access is serialized.
	 */
	HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
	
	/**
	 * Identifies the tracker to use for tracking.
	 */
	  public enum TrackerName {
	    APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER
	  }
	  
	  /**
	   * Returns the tracker for the given id, creating it once; only
	   * APP_TRACKER is created, other ids yield null.
	   */
	  public synchronized Tracker getTracker(TrackerName trackerId) {
	      // Each id is looked up once and cached. Ids other than APP_TRACKER are never stored, so
	      // they are checked again on every call.
	      if (!trackers.containsKey(trackerId)) {

	      	GoogleAnalytics gAnalytics = GoogleAnalytics.getInstance(this);
	        if (trackerId == TrackerName.APP_TRACKER) {
	          trackers.put(trackerId, gAnalytics.newTracker(R.xml.global_tracker));
	        }

	      }
	      return trackers.get(trackerId);
	    }
	 
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Runs once per process, before any activity, so getLevelManager is never null when
		// screens call it.
		levelManager = new LevelManager(this.getResources(), this);
		instance = this;
	}
}
