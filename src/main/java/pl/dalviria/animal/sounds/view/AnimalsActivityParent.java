/*
 * Base activity for the animal gallery screens. initialParameters reads the category and start
 * position from the launching intent and looks up that category's list in
 * AnimalDataProvider.categories. The gallery's selection listener keeps actualAnimal and
 * actualPosition current, and makeSound and addToFavourites both act on that selection. Favourites
 * are stored as one Gson JSON list in the default shared preferences under
 * Constants.FAVOURITES_ANIMALS, and FavouritesAnimals reads the same key. Text to speech is
 * created only after onActivityResult gets a passed voice data check, and its onInit callback
 * speaks one entry of phrases.
 */
package pl.dalviria.animal.sounds.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.dalviria.animal.sounds.Animal;
import pl.dalviria.animal.sounds.AnimalDataProvider;
import pl.dalviria.animal.sounds.Category;
import pl.dalviria.animal.sounds.Constants;
import pl.dalviria.animal.sounds.R;

/**
 * Base screen for swiping through a list of animals; subclasses fill animals, wire the gallery
 * with initialGallery and call initialAds. It also plays sounds and speaks a random phrase once
 * text to speech is ready.
 */
public class AnimalsActivityParent extends Activity implements AdapterView.OnItemClickListener, TextToSpeech.OnInitListener {

	protected Gallery gallery;
	protected GalleryImageAdapter imageAdapter;
	protected TextView text;
	protected MediaPlayer player;
	/**
	 * Animal under the gallery selection, set by the selection listener in initialGallery and read
	 * by makeSound and addToFavourites.
	 */
	protected Animal actualAnimal;
	/**
	 * The adapter reads this field on every getCount and getView call, so the gallery shows
	 * whatever list it currently holds.
	 */
	protected List<Animal> animals;
	protected SharedPreferences sharedPreferences;
	/**
	 * Candidate texts for onInit, which picks one at random each time the engine initialises.
	 */
	protected List<String> phrases = new ArrayList<String>();
	/**
	 * Start index taken from the Constants.POSITION extra, 0 when the extra is absent.
	 */
	protected int selectedPosition = 0;
	/**
	 * Index of the current selection, which FavouritesAnimals uses to pick a neighbour after a
	 * removal.
	 */
	protected int actualPosition = 0;
	protected TextToSpeech myTTS;
	protected Category category;
	/**
	 * Chooses the gallery item size in getView; set from the orientation in initialGallery and
	 * updated by onConfigurationChanged.
	 */
	protected boolean land = false;

	/**
	 * admob ads initialize
	 */
	public void initialAds() {
		// Create the adView
		AdView adView = (AdView) findViewById(R.id.adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Orientations other than landscape and portrait leave land as it was.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			land = true;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			land = false;
		}
	}

	protected void initialParameters() {
		// The category arrives as a Serializable extra and is the key into
		// AnimalDataProvider.categories.
		category = (Category) getIntent().getSerializableExtra(Constants.CATEGORY);
		animals = AnimalDataProvider.categories.get(category);
		selectedPosition = getIntent().getIntExtra(Constants.POSITION, 0);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	}

	/**
	 * Shows animals in the gallery: a tap plays the sound, and the selection sets actualAnimal and
	 * its name.
	 */
	protected void initialGallery() {
		gallery = (Gallery) findViewById(R.id.gallery1);
		text = (TextView) findViewById(R.id.animalName);
		// Read up front because onConfigurationChanged only reports later changes, not the
		// orientation the activity starts in.
		land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		imageAdapter = new GalleryImageAdapter(this);
		gallery.setAdapter(imageAdapter);
		// Taps go to onItemClick, which plays the selected animal's sound.
		gallery.setOnItemClickListener(this);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Runs on every selection change, including swipes, so a later tap or favourite
				// always uses the item now centred.
				actualPosition = pos;
				actualAnimal = animals.get(pos);
				text.setText(actualAnimal.getName());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Each tap stops and releases the previous player, so only one sound plays at a time.
	 */
	public void makeSound(View view) {
		// A released MediaPlayer cannot be restarted, so the old one is stopped and freed and a
		// new one is created below.
		if (player != null) {
			player.stop();
			player.release();
		}

		Resources res = getResources();
		// The animal's sound string is used as the name of a resource in res/raw.
		int resourceId = res.getIdentifier(actualAnimal.getSound(), "raw", getPackageName());
		player = MediaPlayer.create(getBaseContext(), resourceId);
		player.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// makeSound ignores its view argument and uses only actualAnimal, so the focused view
		// passed here has no effect.
		makeSound(getCurrentFocus());
	}

	public void addToFavourites(View view) {
		// An empty string is the default and means no list has been saved yet.
		String gsonString = sharedPreferences.getString(Constants.FAVOURITES_ANIMALS, "");

		List<Animal> favouritesAnimal;
		if ("".equals(gsonString)) {
			favouritesAnimal = new ArrayList<Animal>();
		} else {
			Type listType = new TypeToken<ArrayList<Animal>>() {
			}.getType();
			favouritesAnimal = new Gson().fromJson(gsonString, listType);
		}
		// contains compares with Animal.equals, so an animal that equals a saved one is not added
		// again.
		if (!favouritesAnimal.contains(actualAnimal)) {
			favouritesAnimal.add(actualAnimal);
		}
		Toast.makeText(this, "add to favorites", Toast.LENGTH_SHORT).show();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The whole list is written back as JSON, replacing the previous value.
		editor.putString(Constants.FAVOURITES_ANIMALS, new Gson().toJson(favouritesAnimal));
		editor.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled, and it is treated as the result of a voice data check.
		if (requestCode == 1) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// Passing this as the listener makes the engine call onInit when it is ready.
				myTTS = new TextToSpeech(this, this);
			} else {
				// Without voice data, the platform's screen for installing it is opened instead.
				Intent ttsLoadIntent = new Intent();
				ttsLoadIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(ttsLoadIntent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the last player, since earlier ones are released in makeSound.
		if (player != null) {
			player.release();
		}
	}

	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			myTTS.setLanguage(Locale.US);
			// Math.random is in [0, 1), so n is from 0 to size minus 1; with 3 phrases, 0.99 gives
			// 2.97, which truncates to 2.
			int n = (int) (Math.random() * phrases.size());
			myTTS.speak(phrases.get(n), TextToSpeech.QUEUE_FLUSH, null);
		} else if (status == TextToSpeech.ERROR) {
			// An engine that failed to start is shut down.
			myTTS.shutdown();
		}
	}

	/**
	 * Supplies one ImageView per animal. getItem and getItemId return placeholders, so the gallery
	 * works by position alone.
	 */
	class GalleryImageAdapter extends BaseAdapter {
		Animal animal;
		private ImageView imageView;
		private Activity context;
		private ViewHolder holder;

		public GalleryImageAdapter(Activity context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return animals.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			animal = animals.get(position);

			// Any playing sound stops whenever the gallery builds an item view, for example while
			// it scrolls.
			if (player != null) {
				player.stop();
			}

			// A fresh ImageView stores its holder as its tag, and a recycled convertView gets that
			// holder back from its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				imageView = new ImageView(context);

				holder.imageView = imageView;
				imageView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Resources res = getResources();
			int resourceId = res.getIdentifier(animal.getImage(), "drawable", getPackageName());
			// Converts dp to pixels with rounding: at density 2.0, 320 dp gives 640.5, which
			// becomes 640 px square in portrait, and landscape uses 800 by 200 dp.
			final float scale = getResources().getDisplayMetrics().density;
			int x, y;
			if (land) {
				y = (int) (200 * scale + 0.5f);
				x = (int) (800 * scale + 0.5f);
			} else {
				x = y = (int) (320 * scale + 0.5f);
			}

			holder.imageView.setLayoutParams(new Gallery.LayoutParams(x, y));
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The drawable is found by name from the animal's image string and set as the
			// background.
			holder.imageView.setBackgroundResource(resourceId);
			return holder.imageView;
		}
	}

	private static class ViewHolder {
		ImageView imageView;
	}
}
