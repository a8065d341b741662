/*
 * Adds two favourites in AnimalsActivity, then opens FavouritesAnimals through its manifest
 * launcher entry. It checks that the saved favourites are shown, played and removed, and that each
 * removal persists. When the list is empty, the buttons and the name label are hidden.
 */
package pl.dalviria.animal.sounds.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.dalviria.animal.sounds.Category;
import pl.dalviria.animal.sounds.R;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAnimalsTest {

	/** Opens the favourites as the phone's launcher does, through its MAIN/LAUNCHER entry. */
	static FavouritesAnimals openFromLauncher() {
		// No package is set, so the query returns every launcher activity the runtime knows; the
		// loop picks the one whose class is FavouritesAnimals.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			if (entry.activityInfo.name.equals(FavouritesAnimals.class.getName())) {
				main.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
				return Robolectric.buildActivity(FavouritesAnimals.class, main).setup().get();
			}
		}
		// Reached only when the manifest gives FavouritesAnimals no MAIN/LAUNCHER entry.
		throw new AssertionError("FavouritesAnimals has no launcher entry");
	}

	private static String name(FavouritesAnimals favourites) {
		return ((TextView) favourites.findViewById(R.id.animalName)).getText().toString();
	}

	private static void assertHidden(FavouritesAnimals favourites) {
		for (int id : new int[] {R.id.imageButton1, R.id.imageButton2, R.id.animalName}) {
			// INVISIBLE, not GONE, is expected for each of the three views.
			assertEquals(View.INVISIBLE, favourites.findViewById(id).getVisibility());
		}
	}

	@Test
	public void showsPlaysAndRemovesTheFavouritesAddedInTheGallery() {
		// Farm position 3 is Goat; selecting 5 and clicking again adds Lamb, so the favourites
		// hold two animals in that order.
		AnimalsActivity animals = Robolectric.buildActivity(AnimalsActivity.class,
				new Intent().putExtra("category", Category.FARM).putExtra("position", 3)).setup().get();
		animals.findViewById(R.id.imageButton1).performClick();
		((Gallery) animals.findViewById(R.id.gallery1)).setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		animals.findViewById(R.id.imageButton1).performClick();

		FavouritesAnimals favourites = openFromLauncher();
		Gallery gallery = (Gallery) favourites.findViewById(R.id.gallery1);
		// Both favourites saved by AnimalsActivity are read back, with the first, Goat, selected
		// at start.
		assertEquals(2, gallery.getCount());
		assertEquals("Goat", name(favourites));
		gallery.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lamb", name(favourites));

		AnimalsActivityTest.knowSound("lamb");
		// Tapping the selected item plays its sound, registered just before so the player can be
		// created.
		gallery.performItemClick(gallery.getSelectedView(), 1, 0);
		assertEquals(AnimalsActivityTest.sound("lamb"), shadowOf(favourites.player).getDataSource());

		// The favourite button here removes the shown animal, Lamb, leaving Goat selected.
		favourites.findViewById(R.id.imageButton1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, gallery.getCount());
		assertEquals("Goat", name(favourites));
		// Opening fresh instances shows the removal was saved, not just dropped from this
		// gallery's adapter.
		assertEquals("Goat", name(openFromLauncher()));
		assertEquals(1, ((Gallery) openFromLauncher().findViewById(R.id.gallery1)).getCount());

		favourites.findViewById(R.id.imageButton1).performClick();
		// Removing the last favourite empties the gallery and hides the controls, the same state
		// as an empty launch.
		assertEquals(0, gallery.getCount());
		assertHidden(favourites);
	}

	@Test
	public void opensEmptyWithButtonsAndNameHidden() {
		// Robolectric resets the app's state between tests, so no favourites are saved when this
		// test runs.
		assertHidden(openFromLauncher());
	}
}
