/*
 * Stateless ChargeAction subtype offering one shared INSTANCE for reuse.
 */
package app.action;

public final class ParkingExtend extends ChargeAction {
    public static final ParkingExtend INSTANCE = new ParkingExtend();
}
