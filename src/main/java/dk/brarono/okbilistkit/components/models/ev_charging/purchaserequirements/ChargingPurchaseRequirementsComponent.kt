/*
 * Contract for looking up which extra inputs a charging purchase needs for a payment method id,
 * then checking a transaction input against those requirements.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements

import dk.brarono.componentkit3.Result2

import torsaria.flowcomponents.ev2.transaction.ChargingTransactionInput

interface ChargingPurchaseRequirementsComponent {

    suspend fun purchaseRequirements(paymentMethodId: String): Result2<PurchaseRequirements, PinRequirementError>
    fun validateInput(
        input: ChargingTransactionInput,
        purchaseRequirements: PurchaseRequirements
    ): Boolean
}
