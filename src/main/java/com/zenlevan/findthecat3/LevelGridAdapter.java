/*
 * Supplies the cells of the level-selection grid: each cell shows its 1-based level number, a
 * thumbnail of the level image for open levels or a lock image otherwise, and a check mark for
 * completed levels. Thumbnails are decoded off the UI thread by ImageLoadTask to about 80 pixels
 * wide and kept in an LruCache keyed by the resource id as a string. While a load runs, the
 * ImageView holds an AsyncDrawable that shows the placeholder and weakly references its task, so a
 * recycled cell can find and cancel a stale load. Level state comes from the application's
 * LevelManager, which the constructor registers this adapter with so that completing a level
 * refreshes the grid.
 */
package com.zenlevan.findthecat3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class LevelGridAdapter extends BaseAdapter {

	private Context context = null;
	private LevelManager levels = null;
	/**
	 * Keyed by String.valueOf(resId), both in loadBitmap and in onImageLoaded; entry sizes are
	 * counted in kilobytes to match the limit set in the constructor.
	 */
	private LruCache<String, Bitmap> bitmapCache;
	private Bitmap checkBitmap;
	private Bitmap lockBitmap;
	private Bitmap placeholderBitmap;

	/**
	 * Holds graphic elements of grid item.
	 */
	static class ViewHolder {
		/**
		 * The same ImageView shows either the level thumbnail or the lock image, depending on
		 * whether the level is open.
		 */
		public ImageView lockView;
		public ImageView checkView;
		public TextView numberView;
	}

	/**
	 * Holds data loaded in background.
	 */
	class LoadResult {
		/**
		 * Carries the resource id back to the UI thread so the cache entry gets the same key that
		 * loadBitmap looks up.
		 */
		LoadResult(Integer resId, Bitmap bitmap) {
			this.resId = resId;
			this.bitmap = bitmap;
		}
		public Integer resId;
		public Bitmap bitmap;
	}
	
	/**
	 * Loads and resizes level thumbnail image in background.
	 */
	class ImageLoadTask extends AsyncTask<Integer, Void, LoadResult> {
		/**
		 * The image resource id being decoded. It stays 0 until doInBackground starts.
		 */
		private int loadedResId = 0;
        /**
         * A weak reference, so a queued or running task does not keep a discarded view alive.
         */
        private final WeakReference<ImageView> imageViewRef; 

		public ImageLoadTask(ImageView view) {
			imageViewRef = new WeakReference<ImageView>(view);
		}

		/**
		 * Runs on the UI thread through onPostExecute. A cancelled task drops its result. The
		 * bitmap is applied and cached only if the view's current AsyncDrawable still points to
		 * this task. A task whose view was rebound to another level, or given a plain bitmap,
		 * therefore discards its work.
		 */
		protected void onImageLoaded(LoadResult result) {
			if (isCancelled())
				result = null;
			if (imageViewRef == null || result == null || result.bitmap == null)
				return;

			ImageView imageView = imageViewRef.get();
			final ImageLoadTask bitmapLoadTask = getBitmapWorkerTask(imageView);
			if (this == bitmapLoadTask && imageView != null) {
				imageView.setImageBitmap(result.bitmap);
				addBitmapToCache(String.valueOf(result.resId), result.bitmap);
			}
		}

		/**
		 * Runs on the background thread. Setting loadedResId here is what cancelPotentialWork
		 * compares against; until it runs the id stays 0, so any nonzero request for the same view
		 * differs and cancels the queued task.
		 */
		protected LoadResult decodeLevelImage(Integer... args) {
			loadedResId = args[0];
			Bitmap result = decodeSampledBitmap(context.getResources(),
					loadedResId, 80, 80);
			return new LoadResult(loadedResId, result);
		}

		@Override
		protected LoadResult doInBackground(Integer... params) {
			return decodeLevelImage(params);
		}

		@Override
		protected void onPostExecute(LoadResult result) {
			onImageLoaded(result);
		}
	}

	/**
	 * Associates an image loading task with a View, so the task can be
	 * found and cancelled when that View is recycled.
	 */
	static class AsyncDrawable extends BitmapDrawable {
		/**
		 * Weak, so the drawable does not keep a finished task alive; getImageTask may then return
		 * null.
		 */
		private final WeakReference<ImageLoadTask> taskRef;

		public AsyncDrawable(Resources res, Bitmap bitmap, ImageLoadTask task) {
			super(res, bitmap);
			taskRef = new WeakReference<ImageLoadTask>(task);
		}

		public ImageLoadTask getImageTask() {
			return taskRef.get();
		}
	}
	
	/**
	 * Loads the fixed bitmaps and initializes cache.
	 */
	@SuppressWarnings("unchecked")
	public LevelGridAdapter(Context context) {
		this.context = context;
		levels = ((SpotTheCatApp) this.context.getApplicationContext())
				.getLevelManager();
		levels.setAdapter(this);
		checkBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.icon_checkorange);
		lockBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.lock);
		placeholderBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.cat_placeholder);
		
		// maxMemory is in bytes, so dividing by 1024 gives kilobytes; a 64 MB heap gives 65536,
		// and the cache limit becomes 8192 KB.
		int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxCacheSize / 8;
		// sizeOf reports each bitmap in kilobytes, so it matches the kilobyte limit; without it
		// every entry would count as 1.
		bitmapCache = new LruCache(cacheSize) {
			protected int sizeInKb(String key, Bitmap value) {
				return value.getByteCount() / 1024;
			}
			@Override
			protected int sizeOf(Object key, Object value) {
				return sizeInKb((String) key, (Bitmap) value);
			}
		};
	}

	/**
	 * Returns number of items in grid.
	 */
	@Override
	public int getCount() {
		return levels.getLevelCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Ensures that item is enabled only if level related to that item is
	 * playable.
	 */
	@Override
	public boolean isEnabled(int position) {
		// A disabled position does not receive clicks in the grid, so locked levels cannot be
		// selected.
		return levels.isOpen(position);
	}

	/**
	 * Calculate inSampleSize for resize image.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		// Only the width sets the factor once the image exceeds the requested box. For example, an
		// 800 x 600 image with an 80 x 80 request gives round(10.0) = 10, and a 100 x 60 image
		// gives round(1.25) = 1.
		final int height = options.outHeight;
		final int width = options.outWidth;

		if (height <= reqHeight && width <= reqWidth) {
			return 1;
		}
		return Math.round((float) width / reqWidth);
	}

	/**
	 * Resizes image using inSampleSize and calculated bitmap dimensions.
	 */
	public static Bitmap decodeSampledBitmap(Resources res, int id,
			int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, id, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// Must be reset, or the second decode would again return no bitmap.
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeResource(res, id, options);
	}

	/**
	 * Cancels a running load for another image on the view; returns false
	 * if the same image is already being loaded.
	 */
	public static boolean cancelPotentialWork(int resId,
			ImageView imageView) {

		// A true result tells loadBitmap to start a new task. A false result means the view is
		// already loading this very resource.
		final ImageLoadTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			if (bitmapWorkerTask.loadedResId != resId)
				bitmapWorkerTask.cancel(true);
			else
				return false;
		}
		return true;
	}

	/**
	 * Returns null for a null view, for a drawable that is not an AsyncDrawable (a cached
	 * thumbnail or the lock image set directly), or when the task has been collected.
	 */
	private static ImageLoadTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getImageTask();
			}
		}
		return null;
	}

	public Bitmap getBitmapFromCache(String key) {
		return bitmapCache.get(key);
	}

	public void addBitmapToCache(String key, Bitmap bitmap) {
		// The first bitmap stored for a key is kept; later puts for the same key are skipped.
		if (getBitmapFromCache(key) == null) {
			bitmapCache.put(key, bitmap);
		}
	}
	
	/**
	 * Prepares and executes image loading task.
	 */
	public void loadBitmap(int resId, ImageView imageView) {
		// A cache hit is shown at once. Because it replaces any AsyncDrawable, a task still
		// pending for this view fails its check in onImageLoaded.
		final Bitmap bitmap = getBitmapFromCache(String.valueOf(resId));
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}

		if (cancelPotentialWork(resId, imageView)) {
			ImageLoadTask loadImageTask = new ImageLoadTask(imageView);
			final AsyncDrawable asyncDrawable = new AsyncDrawable(
					context.getResources(), placeholderBitmap, loadImageTask);
			// The drawable is attached before execute, so the task can already be found through
			// the view when it finishes or when the cell is recycled.
			imageView.setImageDrawable(asyncDrawable);
			loadImageTask.execute(resId);
		}
	}

	/**
	 * Prepares single item of levels grid.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is a recycled cell whose ViewHolder sits in its tag, so findViewById runs
		// only when a cell is first inflated.
		View gridView = convertView;
		ViewHolder viewHolder;

		if (gridView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			gridView = inflater.inflate(R.layout.list_item, null);
			viewHolder = new ViewHolder();

			viewHolder.lockView = (ImageView) gridView
					.findViewById(R.id.imageLock);
			viewHolder.checkView = (ImageView) gridView
					.findViewById(R.id.imageCheck);
			viewHolder.numberView = (TextView) gridView
					.findViewById(R.id.textNum);
			gridView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) gridView.getTag();

		viewHolder.numberView.setText(String.valueOf(position + 1));
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"gfsuc1.ttf");
		viewHolder.numberView.setTypeface(tf);
		
		if (levels.isOpen(position)) {
			loadBitmap(levels.getImageResId(position),
					viewHolder.lockView);
		} else {
			// Setting the lock bitmap directly replaces any AsyncDrawable, so a thumbnail task
			// still running for this recycled cell is ignored when it finishes.
			viewHolder.lockView.setImageBitmap(lockBitmap);
		}

		if (levels.isCompleted(position)) {
			viewHolder.checkView.setImageBitmap(checkBitmap);
			viewHolder.checkView.setVisibility(View.VISIBLE);
		} else
			viewHolder.checkView.setVisibility(View.GONE);

		return gridView;
	}
}
