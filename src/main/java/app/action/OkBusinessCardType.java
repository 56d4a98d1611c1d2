/*
 * Stateless CardType subtype exposing one shared INSTANCE, among five permitted.
 */
package app.action;

public final class OkBusinessCardType extends CardType {
    public static final OkBusinessCardType INSTANCE = new OkBusinessCardType();
}
