/*
 * Joins the vehicle and odometer values provider contract with NavigationTarget, so an implementer
 * is a navigation step keyed by a PopoverNavKey.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleAndOdometerValuesProviderInterface

interface OKCardVehicleAndOdometerValuesProviderNavigationStepInterface : OKCardVehicleAndOdometerValuesProviderInterface, NavigationTarget {
    override val navigationIdentifier : PopoverNavKey
}
