/*
 * Level-selection screen: it reports a screen view to analytics, fills its grid through
 * LevelGridAdapter, and starts the Game activity when an open level is tapped. Level state comes
 * from the LevelManager held by the application object.
 */
package com.zenlevan.findthecat3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.zenlevan.findthecat3.Tracker;

public class LevelsLlist extends Activity implements AdapterView.OnItemClickListener {
	private LevelManager levels = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//level list
		Tracker tracker = ((SpotTheCatApp) getApplication()).getTracker(SpotTheCatApp.TrackerName.APP_TRACKER);
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
		
		tracker.setScreenName("LevelScreen");
		tracker.send(new HitBuilders.AppViewBuilder().build());
		
		// Must run before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		setContentView(R.layout.activity_levels_llist);
		levels = ((SpotTheCatApp) getApplicationContext()).getLevelManager();
		GridView grid = (GridView) findViewById(R.id.gridView);
		grid.setAdapter(new LevelGridAdapter(this));
		grid.setOnItemClickListener(this);
	}

	/**
	 * Handles selecting item on levels list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Repeats the adapter's isEnabled rule, so a locked level never starts a game even if a
		// click arrives.
		if (levels.isOpen(position)) {
			Intent intent = new Intent(this, Game.class);
			// The 0-based grid position is passed as the level index, the same value StartScreen
			// passes for the play button.
			intent.putExtra("position", position);
			ImageViewer.requestFit();
			startActivity(intent);
		}
	}
}
