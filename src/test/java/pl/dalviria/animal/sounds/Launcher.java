/*
 * Runs each launcher activity through Robolectric and draws its window into a PNG. The manifest
 * query, build and drawing happen in turn for each entry, and one screen file is written per
 * activity.
 */
package pl.dalviria.animal.sounds;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the phone launcher's part, starting each MAIN/LAUNCHER activity of the manifest,
 * and writes its screen to target/screens/. Run with mvn -B test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		// setPackage limits the query to this app's own activities, so other launcher entries
		// known to the runtime are not started.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Fails before any file is written when the manifest declares no launcher activity.
		assertFalse("no launcher activity in the manifest", entries.isEmpty());
		File dir = new File("target/screens");
		dir.mkdirs();
		for (ResolveInfo entry : entries) {
			// Loads the class the manifest names; asSubclass throws a ClassCastException if that
			// class is not an Activity.
			Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
			// The copied intent keeps the MAIN action and LAUNCHER category and is aimed at this
			// entry. setup() drives the activity through create, start and resume, so its views
			// are laid out before drawing.
			Activity activity = Robolectric.buildActivity(type, new Intent(main).setClassName(entry.activityInfo.packageName, entry.activityInfo.name)).setup().get();
			View decor = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size; Bitmap.createBitmap rejects a width
			// or height of 0.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// The file is named by the activity's simple class name, for example
			// FavouritesAnimals.png.
			File png = new File(dir, type.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen: " + png.getPath());
		}
	}
}
