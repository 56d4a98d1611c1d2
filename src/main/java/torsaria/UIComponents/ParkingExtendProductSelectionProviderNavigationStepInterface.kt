/*
 * Joins the extend product selection protocol with a navigation target whose identifier is
 * narrowed to a popover navigation key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionProviderProtocol

interface ParkingExtendProductSelectionProviderNavigationStepInterface : ParkingExtendProductSelectionProviderProtocol, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
