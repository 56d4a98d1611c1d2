/*
 * Singleton ReceiptOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class ReceiptOption extends SelectionOption {
    public static final ReceiptOption INSTANCE = new ReceiptOption();
}
