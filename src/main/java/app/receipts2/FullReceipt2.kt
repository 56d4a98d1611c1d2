package app.receipts2

import dk.brarono.okbilistkit.entities.receipt.StationReceiptProtocol

/**
 * A container for a receipt. It wraps a StationReceiptProtocol.
 */
data class FullReceipt2(val receipt: StationReceiptProtocol) {
  /**
   * Overrides the data-class default so the output begins with "fullReceipt" instead of the class
   * name.
   */
  override fun toString(): String = "fullReceipt(receipt=$receipt)"
}
