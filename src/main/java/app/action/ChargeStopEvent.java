/*
 * Stateless SelectionOption subtype with one shared INSTANCE to reuse.
 */
package app.action;

public final class ChargeStopEvent extends SelectionOption {
    public static final ChargeStopEvent INSTANCE = new ChargeStopEvent();
}
