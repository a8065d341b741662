/*
 * Checks every animal in every category of AnimalDataProvider against the app's resources: each
 * animal's image name must match a drawable and its sound name a raw resource, looked up by name
 * at run time.
 */
package pl.dalviria.animal.sounds;

import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimalDataProviderTest {

	@Test
	public void everyAnimalFindsItsImageAndSound() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		for (List<Animal> animals : AnimalDataProvider.categories.values()) {
			for (Animal animal : animals) {
				// getIdentifier returns 0 when no resource of that name and type exists; the
				// animal's name is the assertion message, so a failure names the animal.
				assertNotEquals(animal.getName(), 0, res.getIdentifier(animal.getImage(), "drawable", pkg));
				assertNotEquals(animal.getName(), 0, res.getIdentifier(animal.getSound(), "raw", pkg));
			}
		}
	}
}
