/*
 * Payment method type offering two named shared instances instead of one.
 */
package app.action;

public final class CardBrand extends PaymentMethod2 {
    public static final CardBrand MasterCard = new CardBrand();
    public static final CardBrand Visa = new CardBrand();
}
