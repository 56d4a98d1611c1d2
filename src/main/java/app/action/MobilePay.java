/*
 * Stateless payment method subtype exposing one shared INSTANCE and no data.
 */
package app.action;

public final class MobilePay extends PaymentMethod2 {
    public static final MobilePay INSTANCE = new MobilePay();
}
