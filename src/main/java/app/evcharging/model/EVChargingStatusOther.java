/*
 * Abstract, empty branch of EVChargingStatus2 that adds no fields or methods.
 */
package app.evcharging.model;

public abstract class EVChargingStatusOther extends EVChargingStatus2
{
}
