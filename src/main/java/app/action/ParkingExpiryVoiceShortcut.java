/*
 * Stateless ChargeAction subtype exposing one shared INSTANCE and no fields.
 */
package app.action;

public final class ParkingExpiryVoiceShortcut extends ChargeAction {
    public static final ParkingExpiryVoiceShortcut INSTANCE = new ParkingExpiryVoiceShortcut();
}
