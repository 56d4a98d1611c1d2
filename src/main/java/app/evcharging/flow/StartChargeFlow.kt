/*
 * Starts an EV charging transaction for the flow's station and connector and reports the outcome
 * on the flow's events. It takes the preferred car-app card, fetches its purchase requirements,
 * optionally reads a PIN, then builds, validates and starts the transaction input. Success emits
 * Progress, a wrong-PIN card error emits WrongPinCode, and every other failure emits
 * ChargeFailedState.
 */
package app.evcharging.flow

import app.logging2.Logger2.AutoStartLogger
import definitions.TransactionError
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVSource
import kotlinx.coroutines.flow.first
import torsaria.definitions.ProductType
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionError
import torsaria.flowcomponents.ev2.EVChargingFlowInput
import torsaria.flowcomponents.ev2.transaction.ChargingTransactionInput

internal suspend fun ChargingPaymentFlow.startCharge() {
    // A preferred method not configured for the car app yields a null card, which fails the charge
    // below.
    val card = carAppPaymentMethodComponent
        .preferredRalriTecMethod(ProductType.evCharging)
        .first()
        ?.takeIf { it.configuredForCarApp }
        ?.card

    val connector = this.connector
    val evseId = connector?.evseId

    if (card == null || connector == null || evseId == null) {
        AutoStartLogger.log("Failed to start charge, invalid state")
        events.emit(ChargeFailedState)
        return
    }

    val purchaseRequirements = this.chargingPurchaseRequirementsComponent.purchaseRequirements(
        card.id
    ).valueOrNull

    if (purchaseRequirements == null) {
        AutoStartLogger.log("Failed to start charge, invalid purchase requirements")
        // Also clears the car's preferred payment method when no requirements come back for its
        // card.
        carAppPaymentMethodComponent.setCarPreferredPaymentMethod(null)
        events.emit(ChargeFailedState)
        return
    }

    // A PIN is read only when required; a null lookup or no requirement sends an empty string.
    val pinCode = if (purchaseRequirements.shouldAcquirePin) {
        carAppPaymentMethodComponent.pinCodeForPaymentMethod(card.id)
    } else null

    val transactionInput = ChargingTransactionInput(
        EVChargingFlowInput.Location(station.toChargingLocation(), connector),
        EVChargingProduct(
            EVSource.fromValue(station.source),
            station.id,
            evseId,
            connector.price.id,
            connector.price.version,
            connector,
        ),
        card,
        pinCode ?: "",
        null,
        null,
    )

    // Input failing validation never reaches the transaction component and becomes a
    // purchaseRequirementsNotValid error for the failure branch.
    val result = if (!this.chargingPurchaseRequirementsComponent.validateInput(transactionInput, purchaseRequirements)) {
        Result.error(EVChargingTransactionError.purchaseRequirementsNotValid())
    } else {
        chargingTransactionComponent.startChargingTransaction(transactionInput)
    }

    when (result) {
        is Result.Success -> {
            this.events.emit(Progress(result.value))
        }

        else -> {
            // Only a card error inside a payment authorization error is examined; a failed cast
            // gives null and a plain failure.
            val error = result.errorOrNull as? EVChargingTransactionError.paymentAuthorization
            val paymentAuthorizationError = error?.paymentAuthorizationError
            if (paymentAuthorizationError is TransactionError.PaymentAuthorizationError.card) {
                when (paymentAuthorizationError.error) {
                    is TransactionError.CardError.wrongPinCode -> {
                        // A wrong PIN is handed to the payment component for this card before
                        // WrongPinCode is emitted.
                        carAppPaymentMethodComponent.handleWrongPinCode(card.id)
                        this.events.emit(WrongPinCode(card.id))
                    }

                    else -> {
                        AutoStartLogger.e(result.errorOrNull, "Failed to start charge")
                        events.emit(ChargeFailedState)
                    }
                }
            } else {
                AutoStartLogger.e(result.errorOrNull, "Failed to start charge")
                events.emit(ChargeFailedState)
            }
        }
    }
}
