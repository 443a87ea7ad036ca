/*
 * Pairs a level bitmap with the cat's bounds, given in that bitmap's coordinates.
 */
package com.zenlevan.findthecat3;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Contains image and it's boundaries.
 * 
 */
public class LevelImage {
	public LevelImage(Bitmap bitmap, RectF bounds) {
		this.bitmap = bitmap;
		this.bounds = bounds;
	}

	public Bitmap bitmap;
	public RectF bounds;
}
