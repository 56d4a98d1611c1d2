/*
 * Stateless SelectionOption subtype exposing a shared INSTANCE and no fields.
 */
package app.action;

public final class ChargeStopFailureEvent extends SelectionOption {
    public static final ChargeStopFailureEvent INSTANCE = new ChargeStopFailureEvent();
}
