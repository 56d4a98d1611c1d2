/*
 * Stateless CardType subtype with one shared INSTANCE, among five permitted.
 */
package app.action;

public final class OkGiftCardType extends CardType {
    public static final OkGiftCardType INSTANCE = new OkGiftCardType();
}
