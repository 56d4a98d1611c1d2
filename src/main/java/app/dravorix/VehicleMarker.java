/*
 * Empty marker interface; it declares no members.
 */
package app.dravorix;

public interface VehicleMarker {
}
