/*
 * Main menu screen. The play button starts Game at the first open, uncompleted level, or shows an
 * end message when there is none. The list button opens the level grid. Other views open store
 * pages, a share chooser, or the privacy policy page. Level state is read from the LevelManager
 * held by the application object.
 */
package com.zenlevan.findthecat3;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.zenlevan.findthecat3.Tracker;

public class StartScreen extends FragmentActivity implements
		View.OnClickListener {
	ProgressDialog progressDialog;
	private LevelManager levels;
	private TextView settingsView , privacyView;
	private ImageView rateView,moreAppView;
	private TextView appNameView;

	/**
	 * Only the play and list buttons use this listener; the other views get their own listeners in
	 * onCreate.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_play:
			int position = levels.findFirstPlayable();
			// findFirstPlayable returns -1 when no level is both open and uncompleted, for example
			// after every level has been completed.
			if (position < 0) {
				Toast.makeText(this, R.string.the_end, Toast.LENGTH_LONG)
						.show();
			} else {
				Intent intent = new Intent(this, Game.class);
				intent.putExtra("position", position);
				ImageViewer.requestFit();
				this.startActivity(intent);
			}
			break;
		case R.id.button_list:
			this.startActivity(new Intent(this,
					LevelsLlist.class));
			break;
		default:
			return;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// getTracker creates the app tracker once per process and returns that same instance on
		// later calls.
		Tracker tracker = ((SpotTheCatApp) getApplication()).getTracker(SpotTheCatApp.TrackerName.APP_TRACKER);
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
		
		tracker.setScreenName("StartScreen");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_menu);
		// Set up click listeners for all the buttons
		View playButton = findViewById(R.id.button_play);
		playButton.setOnClickListener(this);
		View listButton = findViewById(R.id.button_list);
		listButton.setOnClickListener(this);
		// The shared LevelManager is read on each click, so progress recorded during a game is
		// already reflected when play is pressed again.
		levels = ((SpotTheCatApp) getApplicationContext())
				.getLevelManager();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getString(R.string.please_wait));

		settingsView = (TextView) findViewById(R.id.settings);
		moreAppView = (ImageView) findViewById(R.id.more_app);
		rateView = (ImageView) findViewById(R.id.rate_me);
		privacyView = (TextView) findViewById(R.id.privacy_policy);
		
		//quick accsee
		settingsView.setOnClickListener(settingsClickListener);
		moreAppView.setOnClickListener(moreAppClickListener);
		rateView.setOnClickListener(rateClickListener);
		
		appNameView = (TextView) findViewById(R.id.applicationname);

		Typeface tfAppName = Typeface.createFromAsset(getAssets(),
				"gfsuc1.ttf");
		appNameView.setTypeface(tfAppName);

		privacyView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the privacy policy web page through an ACTION_VIEW intent.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy_policy_findCat3.html"));
				startActivity(intent);
			}
		});

	}

	
	/**
	 * Opens a store search for the publisher's apps. The market: scheme is tried first; when no
	 * app handles it, an ActivityNotFoundException triggers the same search as a web URL.
	 */
	View.OnClickListener settingsClickListener = new View.OnClickListener() {
	  @Override
	  public void onClick(View v) {
	    Uri uri = Uri.parse("market://search?q=pub:" + "Acme-Games");
	    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	    try {
	      startActivity(goToMarket);
	    } catch (ActivityNotFoundException e) {
	      startActivity(new Intent(Intent.ACTION_VIEW,
	            Uri.parse("http://play.google.com/store/search?q=pub:" + "Acme-Games")));
	    }
	  }
	};
	
	/**
	 * Opens this app's own store page, built from its package name, with the same web fallback as
	 * the listener above.
	 */
	View.OnClickListener moreAppClickListener = new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
		    Uri uri = Uri.parse("market://details?id=" + getPackageName());
		    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    try {
		      startActivity(goToMarket);
		    } catch (ActivityNotFoundException e) {
		      startActivity(new Intent(Intent.ACTION_VIEW,
		            Uri.parse("http://play.google.com/store/apps/details?id=" + 
		                getPackageName())));
		    }
		  }
		};
	
	
		/**
		 * Shares a text that holds the app name and a store link to this package, through a
		 * chooser, so the user picks the app that sends it.
		 */
		View.OnClickListener rateClickListener =  new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) 
	    {
	        Intent sendIntent = new Intent();
	        sendIntent.setAction(Intent.ACTION_SEND);
	        sendIntent.putExtra(Intent.EXTRA_TEXT, "Play  " + getResources().getString(R.string.app_name) + "!! : \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
	        sendIntent.setType("text/plain");
	        startActivity(Intent.createChooser(sendIntent, "Share..."));
	    }
	};
	

}
