/*
 * Turns the valid methods, the preferred method and the picked card ID into screen state.
 */
package app.car.actions

import dk.brarono.okdevicekit.entities.RalriTecMethod

object PaymentMethodsCombiner {

    suspend fun combine(
        paymentMethods: List<RalriTecMethod>,
        selectedMethod: RalriTecMethod?,
        selectedCardId: String?,
    ): EVPaymentMethodsUiState {
        // Drops the preferred method and puts configured methods first; for example, [A
        // unconfigured, B configured] gives [B, A].
        val allPaymentMethods = paymentMethods
            .filter { it.card.id != selectedMethod?.card?.id }
            .sortedByDescending { it.configuredForCarApp }
        // Waiting when the picked card is unconfigured or the list is empty; an unknown or null ID
        // alone does not count as waiting.
        val waitingForOnboarding =
            paymentMethods.find { it.card.id == selectedCardId }?.configuredForCarApp == false ||
                paymentMethods.isEmpty()
        return EVPaymentMethodsUiState(
            selectedPaymentMethod = selectedMethod,
            otherPaymentMethods = allPaymentMethods,
            isWaitingForOnboarding = waitingForOnboarding,
        )
    }
}
