/*
 * Stateless CardType subtype offering one shared INSTANCE, one of five permitted.
 */
package app.action;

public final class OkPrivateCardType extends CardType {
    public static final OkPrivateCardType INSTANCE = new OkPrivateCardType();
}
