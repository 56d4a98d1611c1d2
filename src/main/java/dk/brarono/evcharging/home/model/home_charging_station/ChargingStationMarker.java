/*
 * An empty interface with no members, so implementing it adds no methods or state.
 */
package dk.brarono.evcharging.home.model.home_charging_station;

public interface ChargingStationMarker {

}
