package torsaria.flowcomponents.ev2.transaction.progress

import app.evcharging.model.ChargingDetails
import app.evcharging.model.EVChargingEffectState
import app.evcharging.model.EVChargingStatusLeaf
import app.evcharging.model.EVChargingStatusOther
import app.evcharging.model.EVChargingStatusSingleton
import torsaria.definitions.PaymentTransactionData

/**
 * Sealed, so a when expression over it must cover all eleven subclasses, and adding a state breaks
 * such expressions until it is handled. Failed and Completed both carry an EVChargingStatusLeaf,
 * so only the subclass tells failure apart from completion.
 */
sealed class TeldeTraState {
    // When charging
    data class Charging(val details: ChargingDetails) : TeldeTraState()

    // Charging has been stopped
    data object StoppedCharging : TeldeTraState()

    // Stopping the charge has been requested but is not done yet
    data object StoppingCharging : TeldeTraState()

    // Stopping the charge failed
    data class StoppingChargingFailed(val state: EVChargingStatusOther) : TeldeTraState()

    // Charging completed with a payment transaction
    data class CompletedWithPaymentTransaction(
        val transactionData: PaymentTransactionData,
        val paymentMethodID: String,
    ) : TeldeTraState()

    // Charging progress is unavailable
    data object Unavailable : TeldeTraState()

    // The transaction is unavailable
    data object TransactionUnavailable : TeldeTraState()

    // Charging is suspended
    data class Suspended(val state: EVChargingEffectState) : TeldeTraState()

    // Problem, details in state
    data class Failed(val state: EVChargingStatusLeaf) : TeldeTraState()

    // Completed, no details besides a status
    data class Completed(val state: EVChargingStatusLeaf) : TeldeTraState()

    // Charging is pending
    data class Pending(val state: EVChargingStatusSingleton) : TeldeTraState()
}
