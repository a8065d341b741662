/*
 * Exercises AnimalsActivity after reaching it as a user does, through Farm's grid. The tests cover
 * selection tracking, sound playback, favourites saved as Gson JSON in the default shared
 * preferences, the text to speech voice-data check, and gallery cell sizes on rotation. Every test
 * begins with Goat selected at position 3. After a gallery selection changes, the main looper must
 * be idled before the name label follows it.
 */
package pl.dalviria.animal.sounds.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import pl.dalviria.animal.sounds.Category;
import pl.dalviria.animal.sounds.R;

@RunWith(RobolectricTestRunner.class)
public class AnimalsActivityTest {

	private ActivityController<AnimalsActivity> controller;
	private AnimalsActivity activity;
	private Gallery gallery;

	/** The data source that MediaPlayer.create opens for raw sound name. */
	static DataSource sound(String name) {
		// The raw id is looked up by name, and the package name is written out here, so the built
		// URI only matches if the app's package is exactly this one.
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw", "pl.dalviria.animal.sounds");
		return DataSource.toDataSource("android.resource://pl.dalviria.animal.sounds/" + id);
	}

	/** Registers a sound's media as the phone would have it, so MediaPlayer.create finds it. */
	static void knowSound(String name) {
		// MediaInfo(300, 0) gives the media a duration of 300 ms and no preparation delay;
		// registering it lets a player be created on that source in the test.
		ShadowMediaPlayer.addMediaInfo(sound(name), new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** Opens Farm's grid and taps its fourth thumbnail, Goat, as a user would. */
	@Before
	public void openGoat() {
		// Farm's fourth cell has index 3. The click makes the grid start an intent carrying the
		// category and position.
		CategoryGridActivity grid = CategoryGridActivityTest.open(Category.FARM);
		((GridView) grid.findViewById(R.id.gridview)).getChildAt(3).findViewById(R.id.icon_image).performClick();
		// Building from the intent the grid started replays exactly the extras a real tap would
		// pass.
		controller = Robolectric.buildActivity(AnimalsActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
		activity = controller.get();
		gallery = (Gallery) activity.findViewById(R.id.gallery1);
	}

	private String name() {
		return ((TextView) activity.findViewById(R.id.animalName)).getText().toString();
	}

	private void select(int position) {
		gallery.setSelection(position);
		// Idling the main looper runs the queued selection callback, which is what updates the
		// name label.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensOnTheTappedAnimalAndFollowsTheSelection() {
		// Position 3 comes from the "position" extra of the grid's intent.
		assertEquals(3, gallery.getSelectedItemPosition());
		assertEquals("Goat", name());
		select(5);
		assertEquals("Lamb", name());
		// AdView keeps the last request given to loadAd, so a non-null request shows an ad was
		// requested during setup.
		assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
	}

	@Test
	public void tapAndSoundButtonPlayTheAnimalAndStopThePreviousSound() {
		knowSound("goat");
		// Tapping the selected gallery item at position 3 plays the goat sound through the
		// activity's player field.
		gallery.performItemClick(gallery.getSelectedView(), 3, 0);
		ShadowMediaPlayer first = shadowOf(activity.player);
		assertEquals(sound("goat"), first.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());

		activity.findViewById(R.id.imageButton2).performClick();
		// END is the state after release(): the sound button first releases the previous player,
		// then starts a new one on the same data source.
		assertEquals(ShadowMediaPlayer.State.END, first.getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.player).getState());
		assertEquals(first.getDataSource(), shadowOf(activity.player).getDataSource());
	}

	private String favourites() {
		// The key "favouritesAnimals" holds the JSON list; an empty string means nothing has been
		// saved yet.
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("favouritesAnimals", "");
	}

	@Test
	public void favouriteButtonKeepsEachAnimalOnce() {
		activity.findViewById(R.id.imageButton1).performClick();
		assertEquals("add to favorites", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.imageButton1).performClick();
		// After two clicks on Goat the list still holds Goat only once. Gson writes the Animal
		// fields in their declared order: name, image, sound.
		assertEquals("[{\"name\":\"Goat\",\"image\":\"goat\",\"sound\":\"goat\"}]", favourites());
		select(5);
		activity.findViewById(R.id.imageButton1).performClick();
		// Parsing as Object[] counts the entries, here Goat and Lamb, without needing the element
		// type.
		assertEquals(2, new Gson().fromJson(favourites(), Object[].class).length);
	}

	private Intent voiceCheck() {
		// The next activity started for a result is the voice-data check launched in onCreate.
		Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		return check;
	}

	@Test
	public void passingVoiceCheckSpeaksAPhraseOrShutsDownOnError() {
		Intent check = voiceCheck();
		shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		// The listener is called by hand because the test runtime does not initialise the engine
		// itself.
		shadowOf(activity.myTTS).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertTrue(activity.phrases.contains(shadowOf(activity.myTTS).getLastSpokenText()));

		// Another passing result followed by an ERROR initialisation must leave the engine shut
		// down.
		shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		shadowOf(activity.myTTS).getOnInitListener().onInit(TextToSpeech.ERROR);
		assertTrue(shadowOf(activity.myTTS).isShutdown());
	}

	@Test
	public void failingVoiceCheckAsksToInstallVoiceData() {
		shadowOf(activity).receiveResult(voiceCheck(), TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		// A failing check makes the activity start the voice-data install action.
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
	}

	private void assertNewCellSize(int widthDp, int heightDp) {
		ViewGroup.LayoutParams params = gallery.getAdapter().getView(0, null, gallery).getLayoutParams();
		float scale = activity.getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding. For example, at density 1.5, 320 dp gives 320 * 1.5
		// + 0.5 = 480.5, which truncates to 480.
		assertEquals((int) (widthDp * scale + 0.5f), params.width);
		assertEquals((int) (heightDp * scale + 0.5f), params.height);
	}

	@Test
	public void rotationResizesGalleryCells() {
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		// Robolectric recreates the activity on a configuration change unless the activity handles
		// that change itself; the same instance here shows it is handled in place.
		assertEquals(activity, controller.get());
		assertNewCellSize(800, 200);
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		assertNewCellSize(320, 320);
	}

	@Test
	public void aRecycledCellIsTheOneReturned() {
		View cell = gallery.getAdapter().getView(0, null, gallery);
		gallery.getAdapter().getView(1, null, gallery);
		// Passing an existing cell as convertView, even for another position, must give back that
		// same object.
		assertSame(cell, gallery.getAdapter().getView(2, cell, gallery));
	}
}
