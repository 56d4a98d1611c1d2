/*
 * Stateless SelectionOption subtype with one shared INSTANCE and no fields.
 */
package app.action;

public final class ChargeNowEvent extends SelectionOption {
    public static final ChargeNowEvent INSTANCE = new ChargeNowEvent();
}
