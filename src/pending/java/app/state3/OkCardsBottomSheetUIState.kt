/*
 * Holds the OK cards bottom sheet's visibility and the payment methods it lists.
 */
package app.state3

import dk.brarono.okdevicekit.entities.PaymentMethod

data class OkCardsBottomSheetUIState(
    val isVisible: Boolean,
    val okCards: List<PaymentMethod>
)
