package app.action;

/**
 * Abstract base of the parking analytics actions (Start, ParkingStop, ParkingExtend, ...); only
 * subclasses can be instantiated.
 */
public abstract class ChargeAction {
}
