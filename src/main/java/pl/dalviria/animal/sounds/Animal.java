package pl.dalviria.animal.sounds;

import java.util.Objects;

/**
 * One animal: its shown name and the names of its drawable and raw sound.
 */
public class Animal {

	private String name;
	private String image;
	private String sound;

	/**
	 * The image and sound are named after the lower-cased name, e.g. "Cow" uses drawable and raw
	 * "cow".
	 */
	public Animal(String name) {
		// A null name throws here, and lower-casing follows the default locale.
		this(name, name.toLowerCase(), name.toLowerCase());
	}

	public Animal(String name, String image, String sound) {
		this.name = name;
		this.image = image;
		this.sound = sound;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getSound() {
		return sound;
	}

	/**
	 * Compares values, since favourites come back from Gson as new objects.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Animal)) {
			return false;
		}
		Animal other = (Animal) o;
		// All three fields must be non-null, or this throws NullPointerException.
		return name.equals(other.name) && image.equals(other.image) && sound.equals(other.sound);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares.
		return Objects.hash(name, image, sound);
	}
}
