/*
 * Builds fixed animal lists for each category once, when the class is first loaded, and exposes
 * them through public static fields, both as separate lists and as a map keyed by category. The
 * static block fills the arrays, wraps each one as a list, registers the lists in the map and then
 * fills the category list from the enum. Callers read the fields directly, so a change made
 * through them is seen by every reader.
 */
package pl.dalviria.animal.sounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnimalDataProvider {

    public static List<Animal> house;
    public static List<Category> categoriesList = new ArrayList<Category>();
    /**
     * A LinkedHashMap keeps insertion order, so iterating it yields PET, BIRDS, FARM, WILD, ALL,
     * which differs from the enum order used for categoriesList.
     */
    public static Map<Category, List<Animal>> categories = new LinkedHashMap<Category, List<Animal>>();
    public static List<Animal> all, farm, birds, wild, pet;

    static {
        // Each array creates its own Animal objects, so a name such as Chicken that appears in
        // birds, farm and all is three separate instances.
        Animal[] birdItems = {new Animal("Chicken"), new Animal("Duck"), new Animal("Goose"), new Animal("Owl"),
                new Animal("Penguin"), new Animal("Rooster"),new Animal("Seagull"), new Animal("Turkey")};
        Animal[] farmItems  = {new Animal("Chicken"), new Animal("Cow"), new Animal("Donkey"), new Animal("Goat"),
                new Animal("Horse"), new Animal("Lamb"), new Animal("Mouse"),new Animal("Pig"),
                new Animal("Rooster"), new Animal("Sheep"), new Animal("Turkey"), new Animal("Rat")};
        // Polar bear is built with the three-argument constructor in both wild and all, passing
        // the underscored form twice; every other animal uses the one-argument form.
        Animal[] wildItems  = {new Animal("Alligator"), new Animal("Baboon"), new Animal("Bear"), new Animal("Bee"),
                new Animal("Bison"), new Animal("Boar"), new Animal("Buffalo"),new Animal("Camel"),
                new Animal("Cheetah"), new Animal("Chimpanzee"), new Animal("Cicada"), new Animal("Cougar"), new Animal("Coyote"),
                new Animal("Cricket"), new Animal("Deer"), new Animal("Duck"),     new Animal("Elephant"), new Animal("Fox"),
                new Animal("Frog"), new Animal("Goose"), new Animal("Gorilla"), new Animal("Grizzly"), new Animal("Hippo"),
                new Animal("Jaguar"), new Animal("Leopard"), new Animal("Lion"), new Animal("Monkey"), new Animal("Owl"),
                new Animal("Panda"), new Animal("Panther"), new Animal("Penguin"), new Animal("Polar bear", "polar_bear", "polar_bear"),
                new Animal("Rattlesnake"), new Animal("Seagull"), new Animal("Sealion"), new Animal("Tiger"),new Animal("Wolf"), new Animal("Zebra")};
        // All is a hand-kept list rather than one computed from the others, so a new animal must
        // be added here as well as in its category array.
        Animal[] allItems  = {new Animal("Alligator"), new Animal("Baboon"), new Animal("Bear"), new Animal("Bee"),
                new Animal("Bison"), new Animal("Boar"), new Animal("Buffalo"),new Animal("Camel"),
                new Animal("Cat"), new Animal("Cheetah"), new Animal("Chicken"),
                new Animal("Chimpanzee"), new Animal("Cicada"), new Animal("Cougar"),
                new Animal("Cow"), new Animal("Coyote"), new Animal("Cricket"),
                new Animal("Deer"), new Animal("Dog"), new Animal("Donkey"),new Animal("Duck"),
                new Animal("Elephant"), new Animal("Fox"), new Animal("Frog"), new Animal("Goat"),
                new Animal("Goose"), new Animal("Gorilla"), new Animal("Grizzly"), new Animal("Hippo"),
                new Animal("Horse"), new Animal("Jaguar"), new Animal("Kitten"),
                new Animal("Lamb"), new Animal("Leopard"), new Animal("Lion"),
                new Animal("Monkey"), new Animal("Mouse"), new Animal("Owl"),
                new Animal("Panda"), new Animal("Panther"), new Animal("Penguin"),
                new Animal("Pig"), new Animal("Polar bear", "polar_bear", "polar_bear"), new Animal("Puppy"),
                new Animal("Rabbit"), new Animal("Rat"), new Animal("Rattlesnake"),
                new Animal("Rooster"), new Animal("Seagull"), new Animal("Sealion"),
                new Animal("Sheep"), new Animal("Tiger"), new Animal("Turkey"),new Animal("Wolf"), new Animal("Zebra")};

        Animal[] petItems = {new Animal("Cat"), new Animal("Dog"), new Animal("Kitten"),
                new Animal("Mouse"), new Animal("Puppy"), new Animal("Rabbit"),
                new Animal("Rat")};

        // Arrays.asList returns fixed-size lists backed by the arrays: set works, but add or
        // remove throws UnsupportedOperationException.
        all = Arrays.asList(allItems);
        farm = Arrays.asList(farmItems);
        birds = Arrays.asList(birdItems);
        wild = Arrays.asList(wildItems);
        pet = Arrays.asList(petItems);

        categories.put(Category.PET, pet);
        categories.put(Category.BIRDS, birds);
        categories.put(Category.FARM, farm);
        categories.put(Category.WILD, wild);
        categories.put(Category.ALL, all);

        // Category.values() returns declaration order, so categoriesList becomes BIRDS, FARM,
        // WILD, PET, ALL, with each constant added once because the block runs once per class
        // load.
        for (Category category: Category.values()) categoriesList.add(category);
    }
}
