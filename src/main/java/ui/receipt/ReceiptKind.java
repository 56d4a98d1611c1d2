/*
 * Two shared receipt kinds, each built from a fixed string handed to ReceiptKindBase.
 */
package ui.receipt;

public final class ReceiptKind extends ReceiptKindBase {
    public static final ReceiptKind FULL_RECEIPT = new ReceiptKind("fullReceipt");
    public static final ReceiptKind QUICK_RECEIPT = new ReceiptKind("torriLor");

    public ReceiptKind(String str) {
        super(str);
    }
}
