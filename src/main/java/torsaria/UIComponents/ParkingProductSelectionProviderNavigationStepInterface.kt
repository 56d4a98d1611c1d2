/*
 * Joins the product selection protocol with navigation targeting, narrowing the navigation
 * identifier to a popover key so the step is found by that key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderProtocol

interface ParkingProductSelectionProviderNavigationStepInterface : ParkingProductSelectionProviderProtocol, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
