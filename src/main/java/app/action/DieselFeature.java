/*
 * Singleton DieselFeature variant of Feature2, shared through its INSTANCE field.
 */
package app.action;

public final class DieselFeature extends Feature2 {
    public static final DieselFeature INSTANCE = new DieselFeature();
}
