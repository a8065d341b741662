package pl.dalviria.animal.sounds.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawables downsampled to about the size they are shown at.
 */
public class ImageUtil {

	/**
	 * Reads the bounds first, then decodes with the largest power-of-two inSampleSize that keeps
	 * both sides at least the requested size.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int inSampleSize = 1;
		// E.g. a 200 x 200 image asked at 90 x 90: 100 >= 90 gives 2, then 50 < 90 stops, so it
		// decodes 100 x 100.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}

		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
