package app.receipts2

import torsaria.definitions.PaymentTransactionData

/** A quick receipt of a roaming EV charge at another operator's charger. */
class TorriLorRoamingItem(val receipt: PaymentTransactionData.EVRoamingChargingPaymentTransactionData) : ReceiptsBase()
