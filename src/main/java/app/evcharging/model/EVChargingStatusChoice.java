/*
 * Two fixed, stateless instances, first and second; since equals is not overridden, they differ
 * only by reference.
 */
package app.evcharging.model;

public final class EVChargingStatusChoice extends EVChargingStatusSingleton
{

    public static final EVChargingStatusChoice first = new EVChargingStatusChoice();


    public static final EVChargingStatusChoice second = new EVChargingStatusChoice();

}
