/*
 * Stateless VehicleAction subtype exposing one shared INSTANCE for reuse.
 */
package app.action;

public final class VehicleAdd extends VehicleAction {
    public static final VehicleAdd INSTANCE = new VehicleAdd();
}
