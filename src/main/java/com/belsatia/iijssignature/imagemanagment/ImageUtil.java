/*
 * Loads a bitmap from the app's assets and stretches it to a view's given size as its background.
 * One variant decodes the asset on every call; the other keeps the decoded bitmap in a static map
 * keyed by asset name.
 */
package com.belsatia.iijssignature.imagemanagment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Sets an image from the assets as a view's background, scaled to the given height and width.
 */
public class ImageUtil {

	/**
	 * Unscaled bitmaps stay here for the life of the process and are never evicted. Each call
	 * still builds a new scaled copy from them.
	 */
	private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static void setBackgroundBgFromAssetsNotCache(View view, Context context, String asset, float height, float width) {
		Bitmap bitmap = load(context, asset);
		if (bitmap != null) {
			setBackground(view, context, bitmap, height, width);
		}
	}

	public static void setBackgroundBgFromAssets(View view, Context context, String asset, float height, float width) {
		Bitmap bitmap = cache.get(asset);
		if (bitmap == null) {
			bitmap = load(context, asset);
			// A failed load is not stored, so a later call tries the asset again.
			if (bitmap == null) {
				return;
			}
			cache.put(asset, bitmap);
		}
		setBackground(view, context, bitmap, height, width);
	}

	private static Bitmap load(Context context, String asset) {
		try (InputStream in = context.getAssets().open(asset)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.i("ImageUtil", asset + ": " + e);
			return null;
		}
	}

	private static void setBackground(View view, Context context, Bitmap bitmap, float height, float width) {
		// Sizes are truncated to int and kept at least 1, since a zero size cannot be scaled. For
		// example, 0.6 becomes 1 and 120.9 becomes 120.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) width), Math.max(1, (int) height), true);
		view.setBackground(new BitmapDrawable(context.getResources(), scaled));
	}
}
