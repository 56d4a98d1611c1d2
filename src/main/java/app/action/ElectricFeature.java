/*
 * Singleton ElectricFeature variant of Feature2, shared through its INSTANCE field.
 */
package app.action;

public final class ElectricFeature extends Feature2 {
    public static final ElectricFeature INSTANCE = new ElectricFeature();
}
