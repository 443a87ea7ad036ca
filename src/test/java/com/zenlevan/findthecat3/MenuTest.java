/*
 * Checks the menu screens under Robolectric: the start screen's buttons and links, the level grid
 * of LevelsLlist, and the screen hits sent through the app tracker. Progress is changed directly
 * on the app's shared LevelManager. Each test reads back, one at a time, the intents the screens
 * started. AsyncTask work waits on a paused executor until a test runs it.
 */
package com.zenlevan.findthecat3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/**
	 * App AsyncTasks wait here until background.runAll() runs them.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private SpotTheCatApp app;
	private LevelManager levels;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		app = (SpotTheCatApp) RuntimeEnvironment.getApplication();
		levels = app.getLevelManager();
	}

	private static void assertOpensGameAt(int position, ShadowActivity from) {
		Intent started = from.getNextStartedActivity();
		assertEquals(Game.class.getName(), started.getComponent().getClassName());
		// A default of -1 makes a missing position extra fail the check rather than pass as 0.
		assertEquals(position, started.getIntExtra("position", -1));
	}

	@Test
	public void playOpensFirstUnfinishedLevelOrShowsTheEnd() {
		StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
		// Progress changes after the screen is built, so the play button must read it when
		// clicked.
		levels.onLevelCompleted(0);
		screen.findViewById(R.id.button_play).performClick();
		assertOpensGameAt(1, shadowOf(screen));

		for (int i = 1; i < levels.getLevelCount(); i++)
			levels.onLevelCompleted(i);
		screen.findViewById(R.id.button_play).performClick();
		// With every level completed, play starts no activity and shows the end toast instead.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(app.getString(R.string.the_end), ShadowToast.getTextOfLatestToast());
	}

	private int pixel(ImageView view) {
		// Corner pixel of the bitmap a cell shows; compared with a resource's corner to tell which
		// image is set.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private int pixel(int drawable) {
		return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
	}

	@Test
	public void smallImageDecodesAtFullSize() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 60;
		options.outHeight = 60;
		// A 60 x 60 source is already smaller than the 80 x 80 request, so there is no
		// subsampling: sample size 1.
		assertEquals(1, LevelGridAdapter.calculateInSampleSize(options, 80, 80));
	}

	@Test
	public void levelGridShowsStatesAndOpensOnlyOpenLevels() {
		levels.onLevelCompleted(0);
		StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
		start.findViewById(R.id.button_list).performClick();
		// The list screen is built from the intent the list button started.
		LevelsLlist list = Robolectric.buildActivity(LevelsLlist.class, shadowOf(start).getNextStartedActivity()).setup().get();
		// Runs the queued background work, then idles the main looper so its results reach the
		// grid's cells.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = list.findViewById(R.id.gridView);

		for (int i = 0; i < 3; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(String.valueOf(i + 1), ((TextView) cell.findViewById(R.id.textNum)).getText().toString());
			// Only level 0 is completed, so only its check mark shows; level 1 is open and shows
			// its image, level 2 shows the lock.
			assertEquals(i == 0 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.imageCheck).getVisibility());
			int shown = i < 2 ? pixel(levels.getImageResId(i)) : pixel(R.drawable.lock);
			assertEquals(shown, pixel((ImageView) cell.findViewById(R.id.imageLock)));
		}
		assertEquals(pixel(R.drawable.icon_checkorange), pixel((ImageView) grid.getChildAt(0).findViewById(R.id.imageCheck)));
		// A cell built anew for position 1, after the loads have run, shows the level image too.
		View rebound = grid.getAdapter().getView(1, null, grid);
		assertEquals(pixel(levels.getImageResId(1)), pixel((ImageView) rebound.findViewById(R.id.imageLock)));

		// Clicking the locked level 2 starts nothing; the open level 1 opens Game at position 1.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		assertNull(shadowOf(list).getNextStartedActivity());
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		assertOpensGameAt(1, shadowOf(list));
	}

	private static String viewed(ShadowActivity screen) {
		// getNextStartedActivity removes the intent it returns, so each call reads the next link
		// opened.
		return screen.getNextStartedActivity().getDataString();
	}

	@Test
	public void quickLinksOpenStoreWebShareAndPolicy() {
		StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
		ShadowActivity shadow = shadowOf(screen);
		String details = "play.google.com/store/apps/details?id=com.zenlevan.findthecat3";
		screen.findViewById(R.id.more_app).performClick();
		// By default Robolectric starts any intent without checking that an app handles it, so the
		// market: links are used.
		assertEquals("market://details?id=com.zenlevan.findthecat3", viewed(shadow));
		screen.findViewById(R.id.settings).performClick();
		assertEquals("market://search?q=pub:Acme-Games", viewed(shadow));
		screen.findViewById(R.id.privacy_policy).performClick();
		assertEquals("https://policy.example/privacy_policy_findCat3.html", viewed(shadow));
		screen.findViewById(R.id.rate_me).performClick();
		// rate_me shares a text through a chooser; the text must hold the app name and the https
		// store link.
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(app.getString(R.string.app_name)) && text.contains("https://" + details));

		// No store app: only a browser takes the links.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		packages.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		packages.addIntentFilterForActivity(browser, web);
		// From here an intent no activity resolves fails to start, so the screen falls back to the
		// http form of each store link, which the browser's filter accepts.
		shadowOf(app).checkActivities(true);
		screen.findViewById(R.id.more_app).performClick();
		assertEquals("http://" + details, viewed(shadow));
		screen.findViewById(R.id.settings).performClick();
		assertEquals("http://play.google.com/store/search?q=pub:Acme-Games", viewed(shadow));
	}

	@Test
	public void eachScreenSendsOneHitThroughTheAppTracker() {
		Tracker tracker = app.getTracker(SpotTheCatApp.TrackerName.APP_TRACKER);
		// Repeated calls with the same tracker name give the same tracker.
		assertSame(tracker, app.getTracker(SpotTheCatApp.TrackerName.APP_TRACKER));
		Robolectric.buildActivity(StartScreen.class).setup();
		Robolectric.buildActivity(LevelsLlist.class).setup();
		Robolectric.buildActivity(Game.class).setup();
		// Tracker logs each hit under the Tracker tag, ending in screen=<name>, so the three hits
		// show the screen names in start order.
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
		assertEquals(3, hits.size());
		assertTrue(hits.get(0).msg.endsWith("screen=StartScreen"));
		assertTrue(hits.get(1).msg.endsWith("screen=LevelScreen"));
		assertTrue(hits.get(2).msg.endsWith("screen=GameActivity"));
	}
}
