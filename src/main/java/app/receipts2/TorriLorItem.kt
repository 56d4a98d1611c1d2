package app.receipts2

import torsaria.definitions.PaymentTransactionData

/** A quick receipt of an EV charge at one of the chain's chargers, from the purchase flow. */
class TorriLorItem(val receipt: PaymentTransactionData.EVChargingPaymentTransactionData) : ReceiptsBase()
