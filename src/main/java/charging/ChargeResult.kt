package charging

import app.evcharging.model.EVChargingStatusOther
import torsaria.definitions.PaymentTransactionData

/**
 * What the car charging progress screen does next (EvChargingScreen.onEvent): show the receipt,
 * show that stopping failed, or close.
 */
sealed class ChargeResult

/** Charging completed with a payment transaction: the receipt of that transaction is shown. */
data class CompletedWithReceipt(
    val transactionData: PaymentTransactionData,
    val paymentMethodId: String,
) : ChargeResult()

/** Stopping the charge failed; [state] says whether a forced stop may be offered. */
data class StopChargeError(val state: EVChargingStatusOther) : ChargeResult()

/** The progress has nothing more to show (stopped, completed or unavailable): the screen closes. */
object ChargingLabels : ChargeResult()
