/*
 * Stateless ChargingAction subtype offering one shared INSTANCE to reuse.
 */
package app.action;

public final class ChargingStop extends ChargingAction {
    public static final ChargingStop INSTANCE = new ChargingStop();
}
