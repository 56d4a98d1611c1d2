/*
 * Stateless ChargingAction subtype exposing one shared INSTANCE, no data.
 */
package app.action;

public final class ChargingComplete extends ChargingAction {
    public static final ChargingComplete INSTANCE = new ChargingComplete();
}
