package dk.brarono.okbilistkit.components.models.payment.payment_card

import dialogs.DaldaTraController
import dialogs.DaldaTraController as PopoverMarker
import dk.brarono.componentkit3.Component

/**
 * Cancel and complete both only schedule a refresh. popoverCreator must be a
 * DaldaTraController, or the cast throws.
 */
class AddPaymentCardStatusComponent constructor(
    private val popoverCreator: PopoverMarker
) : Component(), AddPaymentCardStatusComponentInterface{

    override fun addPaymentCardStatusCancelled() {
        async {
            (popoverCreator as DaldaTraController).scheduleRefresh()
        }
    }

    override fun addPaymentCardStatusComplete() {
        async {
            (popoverCreator as DaldaTraController).scheduleRefresh()
        }
    }

}
