/*
 * Stateless VehicleAction subtype with one shared INSTANCE and no data.
 */
package app.action;

public final class VehicleRemove extends VehicleAction {
    public static final VehicleRemove INSTANCE = new VehicleRemove();
}
