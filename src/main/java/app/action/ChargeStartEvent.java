/*
 * Stateless SelectionOption subtype exposing one shared INSTANCE for reuse.
 */
package app.action;

public final class ChargeStartEvent extends SelectionOption {
    public static final ChargeStartEvent INSTANCE = new ChargeStartEvent();
}
