/*
 * Holds fixed string keys for a category, favourite animals and a position.
 */
package pl.dalviria.animal.sounds;

public class Constants {
	public static final String CATEGORY="category";
	public static final String FAVOURITES_ANIMALS="favouritesAnimals";
	public static final String POSITION="position";
}
