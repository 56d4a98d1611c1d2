/*
 * Root for receipt kinds, with one companion created at class load.
 */
package ui.receipt;

public abstract class ReceiptKindBase {
    public static final ReceiptKindCompanion Companion = new ReceiptKindCompanion();

    public ReceiptKindBase(String str) {}
}
