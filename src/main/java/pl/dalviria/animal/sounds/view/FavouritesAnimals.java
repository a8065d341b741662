/*
 * Shows the saved favourites in the shared gallery and turns the favourite button into a remove
 * button. The list is loaded from the Gson JSON in shared preferences instead of from intent
 * extras. Each removal rewrites the stored list, rebuilds the adapter, selects a nearby item, and
 * hides the controls once nothing is left.
 */
package pl.dalviria.animal.sounds.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pl.dalviria.animal.sounds.Animal;
import pl.dalviria.animal.sounds.Constants;
import pl.dalviria.animal.sounds.R;

public class FavouritesAnimals extends AnimalsActivityParent {

	private SharedPreferences sharedPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		initParameters();
		// initParameters must run first because the gallery adapter reads animals.
		initialGallery();
		((ImageButton) findViewById(R.id.imageButton1)).setImageResource(R.drawable.remove);
		hideButtons();
		initialAds();
	}

	private void hideButtons() {
		// An empty list leaves nothing to act on, so the buttons and the name label are hidden.
		if (animals.size() == 0) {
			findViewById(R.id.imageButton1).setVisibility(View.INVISIBLE);
			findViewById(R.id.imageButton2).setVisibility(View.INVISIBLE);
			findViewById(R.id.animalName).setVisibility(View.INVISIBLE);
		}
	}

	private void initParameters() {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		String gsonString = sharedPreferences.getString(Constants.FAVOURITES_ANIMALS, "");
		if ("".equals(gsonString)) {
			animals = new ArrayList<Animal>();
		} else {
			Type listType = new TypeToken<ArrayList<Animal>>() {
			}.getType();
			animals = new Gson().fromJson(gsonString, listType);
		}
	}

	@Override
	public void addToFavourites(View view) {
		// Removes the first element equal to actualAnimal by Animal.equals.
		animals.remove(actualAnimal);
		SharedPreferences.Editor edytor = sharedPreferences.edit();
		edytor.putString(Constants.FAVOURITES_ANIMALS, new Gson().toJson(animals));
		edytor.commit();
		// A new adapter makes the gallery rebuild its views from the shortened list.
		imageAdapter = new GalleryImageAdapter(this);
		gallery.setAdapter(imageAdapter);
		// With 3 items and position 2 removed, size 2 is not greater than 2 but is greater than 1,
		// so item 1 is selected; removing the only item at position 0 selects nothing.
		if (actualPosition == 0 && animals.size() == 0) {

		} else if (animals.size() > actualPosition) {
			gallery.setSelection(actualPosition);
		} else if (animals.size() > (actualPosition - 1)) {
			gallery.setSelection(actualPosition - 1);
		}
		hideButtons();
	}
}
