/*
 * Stateless CardType subtype exposing one shared INSTANCE, among five permitted.
 */
package app.action;

public final class OkTruckCardType extends CardType {
    public static final OkTruckCardType INSTANCE = new OkTruckCardType();
}
