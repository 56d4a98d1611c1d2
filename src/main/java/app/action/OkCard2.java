/*
 * Stateless payment method subtype offering one shared INSTANCE to reuse.
 */
package app.action;

public final class OkCard2 extends PaymentMethod2 {
    public static final OkCard2 INSTANCE = new OkCard2();
}
