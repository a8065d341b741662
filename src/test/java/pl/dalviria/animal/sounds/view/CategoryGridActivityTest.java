/*
 * Opens CategoryGridActivity for a category and checks the grid's labels, its images, the intent
 * sent on a tap, and the size of the All category.
 */
package pl.dalviria.animal.sounds.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.dalviria.animal.sounds.Category;
import pl.dalviria.animal.sounds.R;

@RunWith(RobolectricTestRunner.class)
public class CategoryGridActivityTest {

	/**
	 * AnimalsActivityTest also uses this helper; setup() lays out the grid, so its children exist
	 * for getChildAt.
	 */
	static CategoryGridActivity open(Category category) {
		Intent intent = new Intent().putExtra("category", category);
		return Robolectric.buildActivity(CategoryGridActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheAnimalsOfTheCategoryAndOpensTheTappedOne() {
		CategoryGridActivity activity = open(Category.BIRDS);
		assertEquals("Select animal:", ((TextView) activity.findViewById(R.id.selectText)).getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The Birds category must list exactly these eight names, in this order.
		String[] names = {"Chicken", "Duck", "Goose", "Owl", "Penguin", "Rooster", "Seagull", "Turkey"};
		assertEquals(names.length, grid.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.icon_text)).getText().toString());
			assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.icon_image)).getDrawable());
		}

		// The third cell, Goose, must start AnimalsActivity with the BIRDS category and position 2
		// as extras.
		grid.getChildAt(2).findViewById(R.id.icon_image).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnimalsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Category.BIRDS, started.getSerializableExtra("category"));
		assertEquals(2, started.getIntExtra("position", -1));
		// The All category must hold 55 animals.
		assertEquals(55, ((GridView) open(Category.ALL).findViewById(R.id.gridview)).getAdapter().getCount());
	}
}
