/*
 * Callback contract for receiving the currently available OK card types.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okdevicekit.entities.OkCard

interface RegisteredPaymentMethodTypeComponentObserverInterface {
    fun changedAvailableOKCardTypes(okCardTypes: List<OkCard.OKCardType>)
}
