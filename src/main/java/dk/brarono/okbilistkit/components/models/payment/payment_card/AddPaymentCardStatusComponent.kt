package dk.brarono.okbilistkit.components.models.payment.payment_card

import dialogs.DaldaTraController
import dialogs.DaldaTraController as PopoverMarker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit

/**
 * The add-card flow's end: cancelled or complete, the popover its steps were shown on closes, on
 * the main executor (as the user flow's status does). popoverCreator must be a DaldaTraController,
 * or the cast throws.
 */
class AddPaymentCardStatusComponent constructor(
    private val popoverCreator: PopoverMarker
) : Component(), AddPaymentCardStatusComponentInterface{

    override fun addPaymentCardStatusCancelled() {
        async {
            ComponentKit.getMainExecutor().execute { (popoverCreator as DaldaTraController).dismiss() }
        }
    }

    override fun addPaymentCardStatusComplete() {
        async {
            ComponentKit.getMainExecutor().execute { (popoverCreator as DaldaTraController).dismiss() }
        }
    }

}
