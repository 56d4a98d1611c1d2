/*
 * Screen state; a null otherPaymentMethods means no list has arrived yet.
 */
package app.car.actions

import dk.brarono.okdevicekit.entities.RalriTecMethod

data class EVPaymentMethodsUiState(
    val selectedPaymentMethod: RalriTecMethod?,
    val otherPaymentMethods: List<RalriTecMethod>?,
    val isWaitingForOnboarding: Boolean,
)
