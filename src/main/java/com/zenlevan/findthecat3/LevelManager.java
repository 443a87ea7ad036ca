package com.zenlevan.findthecat3;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * The in-memory level states answer all queries. The database is read once at construction and
 * written asynchronously afterwards.
 */
public class LevelManager {

	/**
	 * Helps to store/load level status
	 */
	LevelsDbHelper dbHelper;
	/**
	 * Holds state and parameters for each level.
	 */
	private LevelState[] levelStates;

	private Context context = null;
	private BaseAdapter adapter = null;

	class LevelState {
		public boolean completed;
		public boolean open;
		public int imageResId;
		public RectF bounds;
	}

	/**
	 * Takes the 1-based row id of the completed level and, optionally, the 1-based row id of the
	 * level to open.
	 */
	class StatusUpdateTask extends AsyncTask<Integer, Void, Void> {
		protected Void updateLevelStatus(Integer... args) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.clear();
			cv.put("complite", true);
			db.update("cat_levels_table", cv, "id=?",
					new String[] { args[0].toString() });
			if (args.length > 1) {
				cv.clear();
				cv.put("open", true);
				db.update("cat_levels_table", cv, "id=?",
						new String[] { args[1].toString() });
			}
			db.close();
			return null;
		}

		@Override
		protected Void doInBackground(Integer... params) {
			return updateLevelStatus(params);
		}
	}
	
	/**
	 * Loads data about levels, like cats position,size and shape/dimensions of
	 * that cat. Then tries to load level progress from database and initializes
	 * database when necessary.
	 */
	public LevelManager(Resources resources, Context context) {
		this.context = context;
		TypedArray coordinatesAry = resources
				.obtainTypedArray(R.array.cat_coordinates);
		// The number of levels is the length of cat_coordinates. cat_img is read by the same
		// index, with cat_009 used where an entry is missing.
		int catCount = coordinatesAry.length();
		levelStates = new LevelState[catCount];
		TypedArray imageIds = resources.obtainTypedArray(R.array.cat_img);
		for (int i = 0; i < catCount; i++) {
			levelStates[i] = new LevelState();

			TypedArray coordinatesAryLocal = resources
					.obtainTypedArray(coordinatesAry.getResourceId(i, 0));
			// Each entry names a nested array of four floats: left, top, right, bottom. Missing
			// values read as 0.
			levelStates[i].bounds = new RectF(
					coordinatesAryLocal.getFloat(0, 0),
					coordinatesAryLocal.getFloat(1, 0),
					coordinatesAryLocal.getFloat(2, 0),
					coordinatesAryLocal.getFloat(3, 0));
			
			levelStates[i].imageResId = imageIds.getResourceId(i,
					R.drawable.cat_009);
			coordinatesAryLocal.recycle();
		}
		coordinatesAry.recycle();
		imageIds.recycle();
		
		// The count lets the helper create one row per level when the database is first made.
		dbHelper = new LevelsDbHelper(context, catCount);


		// Load levels progress from database

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query(true, "cat_levels_table", new String[] { "id",
				"open", "complite" }, null, null, null, null, null, null);
		// An empty table leaves every level closed and not completed, since booleans default to
		// false.
		if (c.moveToFirst()) {
			int idColIndex = c.getColumnIndex("id");
			int openColIndex = c.getColumnIndex("open");
			int compliteColIndex = c.getColumnIndex("complite");
			do {
				int levelId = c.getInt(idColIndex);
				// Rows beyond the level count are skipped. Row ids are 1-based, so the array index
				// is levelId - 1.
				if (levelId <= catCount) {
					levelStates[levelId - 1].open = c.getInt(openColIndex) > 0;
					levelStates[levelId - 1].completed = c
							.getInt(compliteColIndex) > 0;
				}
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}
		// Levels status loaded
	}
	
	public int getLevelCount()
	{
		return levelStates.length;
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Changes status of level [position] to completed and starts background
	 * task, that updates it in database.
	 */
	public void onLevelCompleted(int position) {
		// For example, position 4 marks row 5 completed and opens row 6, which is index 5. The
		// last level opens nothing.
		levelStates[position].completed = true;
		if (position < (levelStates.length - 1)) {
			levelStates[position + 1].open = true;
			new StatusUpdateTask().execute(position + 1, position + 2);
		} else
			new StatusUpdateTask().execute(position + 1);
		// The adapter is registered by LevelGridAdapter's constructor. Until then, only the
		// in-memory state changes.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * @return index of first open, not completed level or -1 if there is none
	 */
	public int findFirstPlayable() {
		int levelCount = getLevelCount();
		for (int i = 0; i < levelCount; i++)
			if (!levelStates[i].completed && levelStates[i].open)
				return i;
		return -1;
	}

	public int getImageResId(int position) {
		return levelStates[position].imageResId;
	}

	/**
	 * Loads level image from resources. On OutOfMemoryError it decodes the
	 * image again with reduced dimensions and scales the cat bounds down.
	 */
	public LevelImage loadLevelImage(int levelId) {
		LevelImage image = null;
		RectF bounds = getBounds(levelId);
		Bitmap resImg;
		// Both paths break, so the loop body runs once. An OutOfMemoryError during the retry
		// decode propagates to the caller.
		while (true) {
			try {
				resImg = BitmapFactory.decodeResource(context.getResources(),
						getImageResId(levelId));

				image = new LevelImage(resImg, bounds);
				break;
			} catch (OutOfMemoryError e) {
				System.gc();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes only the bounds to get the image dimensions without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(context.getResources(),
						getImageResId(levelId), options);

				int imageWidth = options.outWidth;

				float oom_decrease_scale = 1.42f;
				// The decoder scales by inTargetDensity / inDensity, here 1 / oom_decrease_scale.
				options.inDensity = imageWidth;
				options.inTargetDensity = (int) (imageWidth / oom_decrease_scale);
				options.inJustDecodeBounds = false;

				resImg = BitmapFactory.decodeResource(context.getResources(),
						getImageResId(levelId), options);

				image = new LevelImage(resImg, new RectF(bounds));
				// A copy of the bounds is scaled to match the reduced image, so the stored bounds
				// stay. For example, left 284 becomes 200.
				image.bounds.left /= oom_decrease_scale;
				image.bounds.top /= oom_decrease_scale;
				image.bounds.right /= oom_decrease_scale;
				image.bounds.bottom /= oom_decrease_scale;
				break;
			}
		}

		return image;
	}

	/**
	 * @return bounds of cat on level by index
	 */
	public RectF getBounds(int levelId) {
		return levelStates[levelId].bounds;
	}

	/**
	 * @return true if level player passed
	 */
	public boolean isCompleted(int position) {
		return levelStates[position].completed;
	}

	/**
	 * @return true if player can play that level
	 */
	public boolean isOpen(int position) {
		return levelStates[position].open;
	}
}
