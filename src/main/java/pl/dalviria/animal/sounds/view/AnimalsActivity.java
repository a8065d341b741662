package pl.dalviria.animal.sounds.view;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import pl.dalviria.animal.sounds.R;

/**
 * Gallery of the animals of the "category" extra, opened on the "position" extra.
 */
public class AnimalsActivity extends AnimalsActivityParent {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		initialParameters();
		initialGallery();
		gallery.setSelection(selectedPosition);

		// AnimalsActivityTest expects the spoken text to be one of these phrases.
		phrases.add("Listen to the animal");
		phrases.add("What does it say?");
		phrases.add("Can you make this sound?");

		// onActivityResult makes the text to speech engine once the voice data check passes.
		Intent checkTTSIntent = new Intent();
		checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// The result of this check arrives later, in onActivityResult.
		startActivityForResult(checkTTSIntent, 1);

		initialAds();
	}
}
