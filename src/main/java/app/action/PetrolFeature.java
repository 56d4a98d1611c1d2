/*
 * Singleton PetrolFeature variant of Feature2, shared through its INSTANCE field.
 */
package app.action;

public final class PetrolFeature extends Feature2 {
    public static final PetrolFeature INSTANCE = new PetrolFeature();
}
