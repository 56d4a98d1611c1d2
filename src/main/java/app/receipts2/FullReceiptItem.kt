package app.receipts2

import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt

/** A full EV charging receipt, as the receipt list hands it to the card. */
class FullReceiptItem(val receipt: EVChargingReceipt) : ReceiptsBase()
