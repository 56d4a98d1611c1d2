/*
 * Abstract, empty parent of the stateless status values EVChargingStatusChoice and
 * EVChargingStatusUnit.
 */
package app.evcharging.model;

public abstract class EVChargingStatusSingleton extends EVChargingStatus2
{
}
