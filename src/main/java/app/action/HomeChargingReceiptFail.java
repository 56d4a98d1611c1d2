/*
 * Stateless SelectionOption subtype offering one shared INSTANCE, no data.
 */
package app.action;

public final class HomeChargingReceiptFail extends SelectionOption {
    public static final HomeChargingReceiptFail INSTANCE = new HomeChargingReceiptFail();
}
