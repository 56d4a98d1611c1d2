/*
 * Stateless status value; instance is the shared one, although the public constructor allows more.
 */
package app.evcharging.model;

public final class EVChargingStatusUnit extends EVChargingStatusSingleton
{
    public static final EVChargingStatusUnit instance = new EVChargingStatusUnit();

    public EVChargingStatusUnit()
    {
    }

}
