/*
 * A navigation target, keyed by a popover key, that also provides vehicle data.
 */
package torsaria.flowcomponents.parking.confirm

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.VehicleConfirmProviderProtocol

interface VehicleConfirmProviderNavigationStepInterface :
    NavigationTarget, VehicleConfirmProviderProtocol {
    override val navigationIdentifier: PopoverNavKey
}
