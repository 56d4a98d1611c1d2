/*
 * Stateless payment method subtype with one shared INSTANCE and no fields.
 */
package app.action;

public final class GiftCard extends PaymentMethod2 {
    public static final GiftCard INSTANCE = new GiftCard();
}
