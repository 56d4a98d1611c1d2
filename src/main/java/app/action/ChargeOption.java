/*
 * Singleton ChargeOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class ChargeOption extends SelectionOption {
    public static final ChargeOption INSTANCE = new ChargeOption();
}
