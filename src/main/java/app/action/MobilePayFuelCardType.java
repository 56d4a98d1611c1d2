/*
 * Stateless CardType subtype with one shared INSTANCE, one of five permitted.
 */
package app.action;

public final class MobilePayFuelCardType extends CardType {
    public static final MobilePayFuelCardType INSTANCE = new MobilePayFuelCardType();
}
