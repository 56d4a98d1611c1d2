/*
 * Sealed base limiting payment methods to the five permitted subclasses listed.
 */
package app.action;

public abstract sealed class PaymentMethod2 permits OkCard2, GiftCard, MobilePay, Dankort, CardBrand {
}
