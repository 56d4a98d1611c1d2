/*
 * Joins the details provider contract with a navigation target, narrowing its identifier to a
 * popover navigation key.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface AddVehicleDetailsProviderNavigationStepInterface : AddVehicleDetailsProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
