/*
 * Combines the parking progress protocol with navigation and requires the identifier to be a
 * popover key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.ParkingProgressProviderProtocol

interface ParkingProgressProviderNavigationStepInterface: ParkingProgressProviderProtocol, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
