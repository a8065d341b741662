/*
 * Checks the power-of-two downsampling of ImageUtil against the 200 x 200 cow drawable.
 */
package pl.dalviria.animal.sounds.utils;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

	@Test
	public void halvesOnlyWhileTheImageStaysAtLeastTheRequestedSize() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// The placeholder drawables are 200 x 200.
		int cow = res.getIdentifier("cow", "drawable", RuntimeEnvironment.getApplication().getPackageName());
		// 200 / 2 = 100 is at least 90 on both sides, so the sample size becomes 2. 200 / 4 = 50
		// is below 90, so the loop stops, giving 100 x 100.
		Bitmap halved = ImageUtil.decodeSampledBitmapFromResource(res, cow, 90, 90);
		assertEquals(100, halved.getWidth());
		assertEquals(100, halved.getHeight());
		// A width of 101 fails at once, since 200 / 2 = 100 < 101. The sample size stays 1 and the
		// image keeps its full 200 width.
		Bitmap whole = ImageUtil.decodeSampledBitmapFromResource(res, cow, 101, 90);
		assertEquals(200, whole.getWidth());
	}
}
