/*
 * Starts MenuGridActivity and checks its five category cells (labels and images) and the intent a
 * tap sends.
 */
package pl.dalviria.animal.sounds.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
public class MenuGridActivityTest {

	@Test
	public void showsFiveCategoriesAndOpensTheTappedOne() {
		MenuGridActivity activity = Robolectric.setupActivity(MenuGridActivity.class);
		assertEquals("Select category:", ((TextView) activity.findViewById(R.id.selectText)).getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		String[] names = {"Birds", "Farm", "Wild", "Pet", "All"};
		// getChildCount counts the cells laid out on screen, so all five categories must be
		// visible at once.
		assertEquals(names.length, grid.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.icon_text)).getText().toString());
			ImageView image = (ImageView) grid.getChildAt(i).findViewById(R.id.icon_image);
			// Each cell's image is the drawable named by its lower-cased label, for example
			// "birds".
			int id = activity.getResources().getIdentifier(names[i].toLowerCase(), "drawable", activity.getPackageName());
			// Drawables loaded from the same resource share one ConstantState, so identical states
			// show the cell shows the expected picture.
			assertSame(activity.getDrawable(id).getConstantState(), image.getDrawable().getConstantState());
		}

		// The third cell, Wild, must open CategoryGridActivity with WILD as its "category" extra.
		grid.getChildAt(2).findViewById(R.id.icon_image).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CategoryGridActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Category.WILD, started.getSerializableExtra("category"));
	}
}
