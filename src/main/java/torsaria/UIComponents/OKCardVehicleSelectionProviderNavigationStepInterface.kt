/*
 * Joins the vehicle selection provider contract with NavigationTarget, so an implementer serves as
 * a navigation step keyed by a PopoverNavKey.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleSelectionProviderInterface

interface OKCardVehicleSelectionProviderNavigationStepInterface : OKCardVehicleSelectionProviderInterface, NavigationTarget {
    override val navigationIdentifier : PopoverNavKey
}
