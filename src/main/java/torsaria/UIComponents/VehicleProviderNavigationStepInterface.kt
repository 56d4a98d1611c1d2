/*
 * Combines vehicle provision with a navigation target whose identifier is narrowed to a popover
 * key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.VehicleProviderProtocol

interface VehicleProviderNavigationStepInterface :
    VehicleProviderProtocol,
    NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
