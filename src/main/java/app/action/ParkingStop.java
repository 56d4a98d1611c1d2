/*
 * Stateless ChargeAction subtype with one shared INSTANCE and no data.
 */
package app.action;

public final class ParkingStop extends ChargeAction {
    public static final ParkingStop INSTANCE = new ParkingStop();
}
