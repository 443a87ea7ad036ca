/*
 * Plays the Game activity under Robolectric with synthetic taps, drags and two-finger pinches on
 * its ImageViewer, then checks progress in LevelManager, the pixel drawn mid-view, dialogs, toasts
 * and ad log lines. The touch helpers read the game and viewer fields that startGame sets, so they
 * only work after it. Progress writes wait on a paused executor until a test runs them.
 */
package com.zenlevan.findthecat3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	/**
	 * App AsyncTasks queue here and run only on background.runAll(), so a test decides when saved
	 * progress reaches storage.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private SpotTheCatApp app;
	private LevelManager levels;
	private ActivityController<Game> game;
	private ImageViewer viewer;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		app = (SpotTheCatApp) RuntimeEnvironment.getApplication();
		levels = app.getLevelManager();
	}

	/** Opens Game at a level as the start screen does, and draws its first frame. */
	private void startGame(int position) {
		// Requested before the activity is built so its first layout fits the image; level 0 then
		// has a horizontal scroll range of 320.
		ImageViewer.requestFit();
		game = Robolectric.buildActivity(Game.class, new Intent().putExtra("position", position)).setup();
		viewer = game.get().findViewById(R.id.imageViewer);
		frame();
	}

	/** Draws the window once, as the display does for every frame; returns the colour shown mid-view. */
	private int frame() {
		// Drains work posted to the main thread, so layout and posted callbacks finish before
		// drawing.
		shadowOf(Looper.getMainLooper()).idle();
		View window = game.get().getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		int[] at = new int[2];
		viewer.getLocationInWindow(at);
		return screen.getPixel(at[0] + viewer.getWidth() / 2, at[1] + viewer.getHeight() / 2);
	}

	private int levelColor(int level) {
		// Corner pixel of the level's resource image; comparing it with the view centre relies on
		// the image having that colour there too.
		return BitmapFactory.decodeResource(app.getResources(), levels.getImageResId(level)).getPixel(0, 0);
	}

	private static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	private void touch(int action, float x, float y) {
		viewer.dispatchTouchEvent(event(action, x, y));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Lets anything the tap posted, such as loading the next level or a dialog, run before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a point of the current image given in image pixels, in view coordinates after the fit. */
	private void tapImage(float imageX, float imageY) {
		// Image-to-view scale, taking the level image as 400 px wide: right after the fit the
		// range is 320, so the scale is 0.8, and image point (100, 50) at scroll (0, 0) is tapped
		// at view (80, 40).
		float scale = viewer.computeHorizontalScrollRange() / 400f;
		tap(imageX * scale - viewer.getScrollX(), imageY * scale - viewer.getScrollY());
	}

	private void tapCat(int level) {
		RectF cat = levels.getBounds(level);
		tapImage(cat.centerX(), cat.centerY());
	}

	@Test
	public void tapOnCatFinishesLevelShowsNextAndSavesProgress() {
		startGame(0);
		assertEquals(320, viewer.computeHorizontalScrollRange());
		RectF cat = levels.getBounds(0);
		// 10 image px beyond the cat's bottom-right corner must not count as a find.
		tapImage(cat.right + 10, cat.bottom + 10);
		assertFalse(levels.isCompleted(0));

		tapCat(0);
		assertTrue(levels.isCompleted(0));
		assertTrue(levels.isOpen(1));
		assertEquals(levelColor(1), frame());

		// Only after the queued save runs can a new LevelManager, reading storage, see level 0
		// completed and level 1 open.
		background.runAll();
		LevelManager reread = new LevelManager(app.getResources(), app);
		assertTrue(reread.isCompleted(0));
		assertTrue(reread.isOpen(1));
		assertFalse(reread.isOpen(2));
	}

	@Test
	public void finishingLastLevelShowsTheEndAndClosesGame() {
		startGame(24);
		tapCat(24);
		assertEquals(app.getString(R.string.the_end), ShadowToast.getTextOfLatestToast());
		assertTrue(game.get().isFinishing());
		background.runAll();
		assertTrue(new LevelManager(app.getResources(), app).isCompleted(24));
	}

	@Test
	public void fourthQuickTapShowsTooManyTapsDialog() {
		startGame(0);
		// Four quick taps on the image corner; the first three show no dialog.
		for (int i = 0; i < 3; i++)
			tapImage(0, 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tapImage(0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.many_tap_text), shadowOf(dialog).getMessage().toString());
	}

	private static MotionEvent pinch(int action, float cx, float cy, float half) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = cx + (i == 0 ? -half : half);
			coords[i].y = cy;
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Spreads two fingers about the view centre from 100 px apart each side to {@code to}, in steps. */
	private void pinchOut(int to, int step) {
		float cx = viewer.getWidth() / 2f, cy = viewer.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, cx - 100, cy);
		// Second finger, pointer index 1, goes down; each finger is 100 px from the centre.
		viewer.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 100));
		// With to 400 and step 20 the half-spread goes 120, 140, ... 400: 15 moves taking the
		// finger span from 200 to 800 px, a fourfold spread.
		for (int half = 100 + step; half <= to; half += step)
			viewer.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, cx, cy, half));
		viewer.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to));
		touch(MotionEvent.ACTION_UP, cx - to, cy);
	}

	@Test
	public void pinchZoomsUpToMaxScaleAndDragStaysInsideImage() {
		startGame(0);
		pinchOut(400, 20);
		// The spread is wide enough that zoom stops at this cap, so the range is 400 image px
		// times the cap.
		float maxScale = 2 * app.getResources().getDisplayMetrics().density;
		assertEquals((int) (400 * maxScale), viewer.computeHorizontalScrollRange());

		touch(MotionEvent.ACTION_DOWN, 300, 400);
		// Drags 290 px left and 390 px up, pushing the view towards the image's bottom-right; the
		// scroll must stop at range minus view size on both axes.
		for (int step = 1; step <= 10; step++)
			touch(MotionEvent.ACTION_MOVE, 300 - 29 * step, 400 - 39 * step);
		touch(MotionEvent.ACTION_UP, 10, 10);
		assertEquals(viewer.computeHorizontalScrollRange() - viewer.getWidth(), viewer.getScrollX());
		assertEquals(viewer.computeVerticalScrollRange() - viewer.getHeight(), viewer.getScrollY());
	}

	@Test
	public void viewerWithoutImageTakesDragPinchAndKeepsFitPending() {
		startGame(0);
		// With no image and a fit requested, a drag and a pinch must leave the fit pending, so the
		// level image set afterwards is fitted to the same 320 px range as a fresh start.
		viewer.clearImage();
		ImageViewer.requestFit();
		touch(MotionEvent.ACTION_DOWN, 300, 400);
		touch(MotionEvent.ACTION_MOVE, 200, 300);
		touch(MotionEvent.ACTION_UP, 200, 300);
		pinchOut(300, 100);
		frame();
		viewer.setImage(levels.loadLevelImage(0), false);
		frame();
		assertEquals(320, viewer.computeHorizontalScrollRange());
	}

	@Test
	public void outOfMemoryRetryDecodesSmallerAndKeepsStoredBounds() {
		// One-shot switch: the next getResources() through the wrapper throws OutOfMemoryError,
		// then calls behave normally, letting the retry succeed.
		final boolean[] outOfMemory = {false};
		Context context = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				if (outOfMemory[0]) {
					outOfMemory[0] = false;
					throw new OutOfMemoryError();
				}
				return super.getResources();
			}
		};
		// The switch is set only after construction, so only the image load meets the error.
		LevelManager manager = new LevelManager(app.getResources(), context);
		RectF stored = new RectF(manager.getBounds(0));
		outOfMemory[0] = true;
		LevelImage image = manager.loadLevelImage(0);
		// The retry decodes 1.42 times smaller: 400 / 1.42 = 281.69, truncated to 281 px. The
		// returned bounds shrink by the same factor, while the manager's stored bounds stay full
		// size.
		assertEquals((int) (400 / 1.42f), image.bitmap.getWidth());
		assertEquals(stored.left / 1.42f, image.bounds.left, 0.01f);
		assertEquals(stored, manager.getBounds(0));
	}

	@Test
	public void bannerShowsAndInterstitialAfterLevel24() {
		startGame(23);
		LinearLayout adContainer = game.get().findViewById(R.id.adView);
		assertTrue(adContainer.getChildAt(0) instanceof AdView);

		tapCat(23);
		// One show() log line from InterstitialAd after finishing level index 23; its load reply
		// was posted to the main looper, which the helpers idle.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void recreatedGameKeepsLevelInProgress() {
		startGame(0);
		tapCat(0);
		// recreate() gives a new Game with new views, so the viewer is looked up again.
		game.recreate();
		viewer = game.get().findViewById(R.id.imageViewer);
		assertEquals(levelColor(1), frame());
		Bundle state = new Bundle();
		game.saveInstanceState(state);
		assertEquals(1, state.getInt("current_level"));
	}
}
