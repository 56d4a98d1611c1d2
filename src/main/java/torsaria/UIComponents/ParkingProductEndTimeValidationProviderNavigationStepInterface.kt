/*
 * Marks a view controller that both answers the end-time validation protocol and can be reached by
 * navigation under a popover key, which is how the component finds it.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationProviderProtocol

interface ParkingProductEndTimeValidationProviderNavigationStepInterface : ParkingProductEndTimeValidationProviderProtocol, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
