/*
 * Defines a sealed error family derived from IOException, and Unavailable is its only case.
 */
package dk.brarono.feature.common.station.popover.payment_method.payment_method_selection

import java.io.IOException

class PaymentMethodSelectionPageComponent {

    sealed class Error : IOException() {

        data object Unavailable : Error()
    }
}
