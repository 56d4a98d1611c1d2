/*
 * Joins the payment-method provider contract with being a navigation target, and narrows the
 * identifier to a popover key.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodProviderInterface

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface SelectedPaymentMethodProviderNavigationStepInterface : SelectedPaymentMethodProviderInterface,
    NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
