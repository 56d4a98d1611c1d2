/*
 * Joins the confirm end-time validation protocol with a navigation target whose identifier is
 * narrowed to a popover key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.parking.confirm.ParkingConfirmEndTimeValidationProviderProtocol

interface ParkingConfirmEndTimeValidationProviderNavigationStepInterface : ParkingConfirmEndTimeValidationProviderProtocol, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
