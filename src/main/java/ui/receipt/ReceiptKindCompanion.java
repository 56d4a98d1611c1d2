package ui.receipt;

/**
 * The companion of ReceiptKindBase; the kinds themselves are ReceiptKind's constants.
 */
public final class ReceiptKindCompanion {
}
