/*
 * Holds one shared instance that VehicleChoice exposes as its Companion.
 */
package app.dravorix;

public final class VehicleSelectionDefaults {
    public static final VehicleSelectionDefaults instance = new VehicleSelectionDefaults();
}
