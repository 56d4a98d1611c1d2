/*
 * Stateless payment method subtype with one shared INSTANCE and no data.
 */
package app.action;

public final class Dankort extends PaymentMethod2 {
    public static final Dankort INSTANCE = new Dankort();
}
