/*
 * Stateless SelectionOption subtype offering a single shared INSTANCE, no data.
 */
package app.action;

public final class ChargeStartFailureEvent extends SelectionOption {
    public static final ChargeStartFailureEvent INSTANCE = new ChargeStartFailureEvent();
}
