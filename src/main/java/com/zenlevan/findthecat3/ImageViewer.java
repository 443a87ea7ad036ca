/*
 * Displays a bitmap that the user can drag, fling and pinch-zoom, and reports taps on a target
 * rectangle, or a run of quick taps, to a TapListener. The bitmap is drawn at the content origin
 * at size bitmap times scale, so the view's scroll offsets are coordinates in the scaled image.
 * Drag gestures move the view directly, while flings and snap-backs run on the OverScroller, and
 * computeScroll advances them one frame at a time. setImage must come before any tap, because the
 * target test reads targetRect, and setCallbackListener must come before any tap, because the
 * listener is called without a null check.
 */
package com.zenlevan.findthecat3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

public class ImageViewer extends View {
	/**
	 * Static, so it is shared by every ImageViewer. requestFit or setImage raises it, and onDraw
	 * clears it once a fit has run with a bitmap present.
	 */
	private static boolean fitPending = false;
	private TapListener listener;

	public interface TapListener {
		void onTapLimitReached();
		void onTargetTapped();
	}

	/**
	 * With the check tapCount > tapLimit - 1, the fourth tap in a quick run (count already 3)
	 * resets the count and reports the limit instead of testing the target.
	 */
	private final int tapLimit = 3;
	private final long tapWindow = 1000; // ms

	private int tapCount;
	private long lastTapTime;

	private GestureDetector gestureDetector;
	/**
	 * left and top stay 0, and onDraw sets right and bottom to the scaled size, so the bitmap
	 * always fills content coordinates from (0,0).
	 */
	Rect viewRect = new Rect(); // rect of whole bitmap at current scale
	private GestureDetector.OnGestureListener gestureListener =
			new GestureDetector.SimpleOnGestureListener() {

				@Override
				public boolean onDown(MotionEvent e) {
					// Stops any running fling or snap-back, so a new touch continues from the
					// current position.
					scroller.forceFinished(true);
					return true;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2,
									   float velocityX, float velocityY) {

					int startX = getScrollX();
					int startY = getScrollY();
					int maxX = getScaledWidth();
					int maxY = getScaledHeight();

					// If the view is wider than the image, move the start outside the fling range
					if (getScaledWidth() < getWidth()) {
						startX = (-getWidth() - getScaledWidth()) / 2;
						maxX = startX + getScaledWidth();
					}

					// If the view is taller than the image, move the start outside the fling range
					if (getScaledHeight() < getHeight()) {
						startY = (-getHeight() - getScaledHeight()) / 2;
						maxY = startY + getScaledHeight();
					}

					// fling only while the scroll position lies within the image
					if (startX >= 0 && startX <= maxX && startY >= 0 && startY <= maxY) {
						// The fling range is 0 to scaled size minus view size on each axis, which
						// keeps the animation inside the image.
						scroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY,
								0, getScaledWidth() - getWidth(),
								0, getScaledHeight() - getHeight());

						awakenScrollBars();
						return true;
					}
					return false;
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
										float distanceX, float distanceY) {
					// don't attempt to scroll if scaled width is smaller than ImageView width
					if (getScaledWidth() < getWidth())
						distanceX = 0;
					else if (getScrollX() + getWidth() + distanceX > getScaledWidth()) {
						// prevent scrolling too far to the right
						rightEdge.onPull(distanceX / getWidth());
						// Clamps the step to land exactly on the right limit. For example, with
						// scaled width 1000, view width 400, scrollX 550 and distanceX 100, the
						// step becomes 1000-400-550=50, ending at scrollX 600.
						distanceX = getScaledWidth() - getWidth() - getScrollX();
					} else if (getScrollX() + distanceX < 0) {
						// prevent scrolling too far to the left
						leftEdge.onPull(distanceX / getWidth());
						distanceX = -getScrollX();
					}

					if (getScaledHeight() < getHeight()) distanceY = 0;
					else if (getScrollY() + getHeight() + distanceY > getScaledHeight()) {
						bottomEdge.onPull(distanceY / getHeight());
						distanceY = getScaledHeight() - getHeight() - getScrollY();
					} else if (getScrollY() + distanceY < 0) {
						topEdge.onPull(distanceY / getHeight());
						distanceY = -getScrollY();
					}
					// The int casts drop the fractional part of each step.
					scrollBy((int) distanceX, (int) distanceY);
					awakenScrollBars();
					return true;
				}

				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// A tap within 1900 ms of the previous one extends the run. Otherwise the run
					// restarts at 1.
					if (System.currentTimeMillis() - lastTapTime < 1900L) {
						if (tapCount > tapLimit - 1) {
							tapCount = 0;
							listener.onTapLimitReached();
							return super.onSingleTapUp(e);
						}
						tapCount++;
					} else tapCount = 1;
					lastTapTime = System.currentTimeMillis();
					// The tap is in view coordinates. isInTargetZone adds the scroll offset to
					// compare it with the scaled target.
					if (isInTargetZone(e.getX(), e.getY())) listener.onTargetTapped();
					return super.onSingleTapUp(e);
				}
			};
	private OverScroller scroller;
	private Bitmap bitmap = null;
	private Paint paint = new Paint();
	private float scale;
	private ScaleGestureDetector scaleDetector;

	// Edge effect / overscroll tracking objects.
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;
	private EdgeEffectCompat topEdge;
	private EdgeEffectCompat bottomEdge;

	// Upper limit for zooming in
	private final float maxScale = 2 * getResources().getDisplayMetrics().density;

	private ScaleGestureDetector.OnScaleGestureListener scaleListener =
			new ScaleGestureDetector.OnScaleGestureListener() {

				@Override
				public void onScaleEnd(ScaleGestureDetector detector) {
					// After a pinch, fitToView(false) rescales only if the image is now smaller
					// than the view on both axes. In every case it animates the scroll back into
					// range or to center.
					fitToView(false);
				}

				@Override
				public boolean onScaleBegin(ScaleGestureDetector detector) {
					return true;
				}

				@Override
				public boolean onScale(ScaleGestureDetector detector) {
					float pivotX;
					float pivotY;
					float scaleCap;
					// Clamps zoom-in at maxScale, and scaleCap becomes the factor actually
					// applied. There is no lower bound here; onScaleEnd regrows an image that ends
					// smaller than the view.
					if (scale * detector.getScaleFactor() > maxScale) {
						scaleCap = maxScale / scale;
						scale = maxScale;
					} else {
						scale *= detector.getScaleFactor();
						scaleCap = detector.getScaleFactor();
					}
					// Keeps the content point under the focus fixed. For example, with scrollX
					// 100, focusX 200 and factor 1.5, the point 300 becomes 450, so the new scroll
					// is 1.5*300-200=250, and 450-250 is still 200 on screen.
					pivotX = scaleCap * (getScrollX() + detector.getFocusX()) - detector.getFocusX();
					pivotY = scaleCap * (getScrollY() + detector.getFocusY()) - detector.getFocusY();

					scrollTo((int) pivotX, (int) pivotY);

					return true;
				}
			};
	private RectF scaledTargetRect = new RectF();
	private RectF targetRect = null;

	public ImageViewer(Context ctx) {
		super(ctx);
		initViewer(ctx);
	}

	public ImageViewer(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initViewer(ctx);
	}

	public ImageViewer(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		initViewer(ctx);
	}

	/**
	 * Only sets the shared flag. The fit itself happens on the next onDraw that has a bitmap.
	 */
	public static void requestFit() {
		fitPending = true;
	}

	private void initViewer(Context ctx) {
		scale = 1;

		// The detectors are created only at run time, not in a layout editor preview.
		if (!isInEditMode()) {
			gestureDetector = new GestureDetector(ctx, gestureListener);
			scaleDetector = new ScaleGestureDetector(ctx, scaleListener);
		}

		scroller = new OverScroller(ctx);

		this.setHorizontalScrollBarEnabled(true);
		this.setVerticalScrollBarEnabled(true);

		leftEdge = new EdgeEffectCompat(ctx);
		rightEdge = new EdgeEffectCompat(ctx);
		topEdge = new EdgeEffectCompat(ctx);
		bottomEdge = new EdgeEffectCompat(ctx);
	}

	/**
	 * Each glow is drawn by rotating and translating the canvas so the effect's top edge lies on
	 * the matching view edge at the current scroll. While any glow is still animating, another
	 * frame is posted. When overscroll is disabled, all four glows are released instead.
	 */
	private void drawEdgeEffects(Canvas canvas) {
		// Edge effect drawing
		final int overscrollMode = ViewCompat.getOverScrollMode(this);
		if (overscrollMode != OVER_SCROLL_ALWAYS &&
				(overscrollMode != OVER_SCROLL_IF_CONTENT_SCROLLS)) {
			leftEdge.onRelease();
			rightEdge.onRelease();
			topEdge.onRelease();
			bottomEdge.onRelease();
		} else {
			boolean needsInvalidate = false;

			if (!leftEdge.isFinished()) {
				final int restoreCount = canvas.save();
				final int height = getHeight();
				final int width = getWidth();

				canvas.rotate(270);
				canvas.translate(-height - getScrollY(), 0);
				leftEdge.setSize(height, width);
				needsInvalidate |= leftEdge.draw(canvas);
				canvas.restoreToCount(restoreCount);
			}
			if (!rightEdge.isFinished()) {
				final int restoreCount = canvas.save();
				final int width = getWidth();
				final int height = getHeight();

				canvas.rotate(90);
				canvas.translate(getScrollY(), -width - getScrollX());
				rightEdge.setSize(height, width);
				needsInvalidate |= rightEdge.draw(canvas);
				canvas.restoreToCount(restoreCount);
			}
			if (!topEdge.isFinished()) {
				final int restoreCount = canvas.save();
				final int width = getWidth();
				final int height = getHeight();

				canvas.translate(getScrollX(), getScrollY());
				topEdge.setSize(width, height);
				needsInvalidate |= topEdge.draw(canvas);
				canvas.restoreToCount(restoreCount);
			}
			if (!bottomEdge.isFinished()) {
				final int restoreCount = canvas.save();
				final int width = getWidth();
				final int height = getHeight();

				canvas.rotate(180);
				canvas.translate(-getScrollX() - width, -height - getScrollY());
				bottomEdge.setSize(width, height);
				needsInvalidate |= bottomEdge.draw(canvas);
				canvas.restoreToCount(restoreCount);
			}
			if (needsInvalidate) ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * fillScreen forces a rescale. Otherwise the scale changes only when the image is smaller than
	 * the view on both axes. If the view's width-to-height ratio is below the image's ratio, width
	 * decides the scale. For example, a 400x800 view (0.5) with a 1000x1000 image (1.0) gives
	 * scale 400/1000=0.4, and the 400x400 result is centered with scrollY -(800-400)/2=-200.
	 */
	private void fitToView(boolean fillScreen) {
		if (bitmap != null && ((getScaledHeight() < getHeight() && getScaledWidth() < getWidth()) || fillScreen)) {
			if ((float) getWidth() / (float) getHeight() < (float) getScaledWidth() / (float) getScaledHeight())
				scale = (float) getWidth() / (float) bitmap.getWidth();
			else
				scale = (float) getHeight() / (float) bitmap.getHeight();
			Log.e("yassss", "scale is " + scale);
		}
		int scrollToX = getScrollX();
		Log.e("yassss1", "scale is " + scrollToX);
		int scrollToY = getScrollY();

		if (getScaledWidth() < getWidth())
			// center image horizontally if smaller than ImageView
			scrollToX = -(getWidth() - getScaledWidth()) / 2;
		else if (getScrollX() < 0)
			// scrolled past the left edge
			scrollToX = 0;
		else if (getScrollX() > (getScaledWidth() - getWidth()))
			// scrolled past the right edge
			scrollToX = getScaledWidth() - getWidth();

		if (getScaledHeight() < getHeight())
			// center image vertically if smaller than ImageView
			scrollToY = -(getHeight() - getScaledHeight()) / 2;
		else if (getScrollY() < 0)
			// scrolled past the top edge
			scrollToY = 0;
		else if (getScrollY() > (getScaledHeight() - getHeight()))
			// scrolled past the bottom edge
			scrollToY = getScaledHeight() - getHeight();

		// Animates only when the target differs from the current scroll, using the scroller's
		// default duration.
		if (scrollToX != getScrollX() || scrollToY != getScrollY()) {
			scroller.startScroll(getScrollX(), getScrollY(),
					scrollToX - getScrollX(), scrollToY - getScrollY());
			awakenScrollBars();
		}
	}

	private boolean isInTargetZone(float x, float y) {
		// Throws if no image has been set, since targetRect starts null.
		return getScaledTargetZone().contains(x + getScrollX(), y + getScrollY());
	}

	private int getScaledHeight() {
		// 0 without a bitmap; the product truncates toward zero.
		return bitmap == null ? 0 : (int) (bitmap.getHeight() * scale);
	}

	private int getScaledWidth() {
		return bitmap == null ? 0 : (int) (bitmap.getWidth() * scale);
	}

	/**
	 * Fills and returns the same RectF on every call, so callers must not keep it across calls.
	 */
	private RectF getScaledTargetZone() {
		// Get target area according to scale of original bitmap
		scaledTargetRect.left = targetRect.left * scale;
		scaledTargetRect.top = targetRect.top * scale;
		scaledTargetRect.right = scaledTargetRect.left + targetRect.width() * scale;
		scaledTargetRect.bottom = scaledTargetRect.top + targetRect.height() * scale;

		return scaledTargetRect;
	}

	/**
	 * Recycles the previous bitmap before replacing it, so that bitmap must not be drawn or read
	 * again elsewhere. A requested fit can only raise the pending flag, never cancel one. scale
	 * and scroll carry over to the new image.
	 */
	public void setImage(LevelImage image, boolean fitRequested) {
		if (bitmap != null) bitmap.recycle();
		bitmap = image.bitmap;
		targetRect = image.bounds;
		// Resets the tap run and starts its timing window now.
		if (!fitPending) fitPending = fitRequested;
		lastTapTime = System.currentTimeMillis();
		tapCount = 0;
		invalidate();
	}

	/**
	 * Does not invalidate. Once the bitmap is null, onDraw draws nothing and getScaledWidth and
	 * getScaledHeight return 0.
	 */
	public void clearImage() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
			System.gc(); // prompt system to clean up resources
		}
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return getScaledWidth();
	}

	@Override
	public void computeScroll() {
		// Generic scrolling code
		if (scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			scrollTo(x, y);
			if (oldX != getScrollX() || oldY != getScrollY()) {
				onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
			}
			// The new frame calls computeScroll again, so the animation advances until the
			// scroller finishes.
			postInvalidate(); // Keep on drawing until the animation has finished.
		}
	}

	@Override
	protected int computeVerticalScrollRange() {
		return getScaledHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (fitPending && bitmap != null) {
			// Fit before drawing so this frame already uses the new scale; without a bitmap the fit
			// stays pending.
			fitToView(true);
			fitPending = false;
		}
		if (bitmap != null) {
			// Scaling happens in drawBitmap's destination rect, not with a canvas matrix, so the
			// scroll offset alone decides what part of the bitmap shows.
			viewRect.right = getScaledWidth();
			viewRect.bottom = getScaledHeight();
			canvas.drawBitmap(bitmap, null, viewRect, paint);
			drawEdgeEffects(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event. The gesture detector gets an event only when the
		// base View handling returns false, because of the short-circuit or.
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event) || gestureDetector.onTouchEvent(event);
	}

	/**
	 * Replaces any earlier listener. Both callbacks run on the touch-handling thread from
	 * onSingleTapUp.
	 */
	public void setCallbackListener(TapListener callbackListener) {
		listener = callbackListener;
	}
}
