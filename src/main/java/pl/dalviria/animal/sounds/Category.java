/*
 * Enumerates the animal categories; getName returns each constant's display label, for example
 * "Pet" for PET.
 */
package pl.dalviria.animal.sounds;

public enum Category {
	BIRDS("Birds"),
	FARM("Farm"),
	WILD("Wild"),
	PET("Pet"),
	ALL("All");
	
	String name;
	
	private Category(String name){
		this.name = name;
	}
	
	public String getName(){
		return this.name;
	}
}
