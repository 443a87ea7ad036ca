/*
 * Runs a level-by-level game screen: it shows the image for the current level through ImageViewer
 * and advances when the viewer reports that the target was tapped. The level images and the level
 * count come from the LevelManager owned by the application. The shared state is currentLevel,
 * which starts from the intent extra "position", is replaced by saved state when present, and is
 * written back on save. onResume draws the image and onStop clears it, and a banner ad plus an
 * interstitial every 24 levels run alongside the game.
 */
package com.zenlevan.findthecat3;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.zenlevan.findthecat3.Tracker;

public class Game extends FragmentActivity implements ImageViewer.TapListener {
    final String rateFlag = "Rate Flag";
    /**
     * Zero-based level index. A level is shown only while this is below levels.getLevelCount().
     */
    private int currentLevel;
    private ImageViewer imageViewer;
    private LevelManager levels = null;
    private AdView adView;
    private InterstitialAd interstitialAd;
private LinearLayout adContainer;

    private void showCurrentImage() {
        imageViewer.clearImage();
        imageViewer.setImage(levels.loadLevelImage(currentLevel), false);
    }


    @Override
    public void onTargetTapped() {
        // The post-increment passes the finished level and then moves to the next one. For
        // example, finishing level 23 reports 23 and leaves currentLevel at 24.
        levels.onLevelCompleted(currentLevel++);
        Log.e("test","entred hjere" +currentLevel);

        if (currentLevel < levels.getLevelCount()) {
            imageViewer.clearImage();
            imageViewer.setImage(levels.loadLevelImage(currentLevel), true);
            // Every 24 levels an interstitial ad is loaded and shown once ready
            if(currentLevel%24 == 0){
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                Log.e("test", "entred hjere");
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Called from the load callback, so it runs only once the ad has finished
                        // loading.
                        showInterstitialAd();

                        Log.e("test","entred hjere");

                    }
                });

            }
        } else {
            // Reached when the completed level was the last one: the end message is shown and the
            // activity closes.
            Toast.makeText(this, R.string.the_end, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onTapLimitReached() {
        // Opens a dialog in response to the viewer's tap-limit callback. The level does not
        // change.
        MessageDialog.newInstance(R.string.many_tap_text).show(getSupportFragmentManager(), "dialog");
    }

    public void showInterstitialAd(){
        // If no ad is loaded, the call does nothing.
        if(interstitialAd.isLoaded()){
        interstitialAd.show();
    }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracker tracker = ((SpotTheCatApp) getApplication()).getTracker(SpotTheCatApp.TrackerName.APP_TRACKER);
        GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
        tracker.setScreenName("GameActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Android requires window features to be requested before setContentView, and calling it
        // later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // This lookup needs the layout set above, otherwise it finds no view.
        adContainer = (LinearLayout) findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

        adView.loadAd(adRequest);

        adContainer.addView(adView);



        levels = ((SpotTheCatApp) getApplicationContext()).getLevelManager();

        // Defaults to level 0 when the launching intent carries no "position".
        currentLevel = getIntent().getIntExtra("position", 0);

        imageViewer = (ImageViewer) findViewById(R.id.imageViewer);

        imageViewer.setCallbackListener(this);

        // A restored index overrides the intent value so a recreated activity resumes the same
        // level. Neither value is range-checked here.
        if (savedInstanceState != null) {
            currentLevel = savedInstanceState.getInt("current_level");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Draws from currentLevel each time the screen returns, pairing with the clear in onStop.
        showCurrentImage();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the index that onCreate reads back under the same key.
        outState.putInt("current_level", currentLevel);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the image while the screen is not visible; onResume loads it again.
        imageViewer.clearImage();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown runs.
        adView.destroy();
        super.onDestroy();
    }
}
