/*
 * Joins the edit details provider with NavigationTarget and narrows navigationIdentifier to a
 * PopoverNavKey.
 */
package dk.brarono.okdevicekit.model.vehicles

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface EditVehicleDetailsProviderNavigationStepInterface : EditVehicleDetailsProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
