/*
 * Joins the roaming receipt provider contract with a navigation target identified by a
 * PopoverNavKey.
 */
package torsaria.flowcomponents.ev.receipt.roaming

import dialogs.PopoverNavKey
import dialogs.NavigationTarget

interface EVRoamingChargingPurchaseReceiptProviderNavigationStepProtocol :
    EVRoamingChargingPurchaseReceiptProviderProtocol,
    NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
