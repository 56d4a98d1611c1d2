/*
 * Makes a receipt provider also a navigation target, narrowing its navigation identifier to a
 * popover navigation key.
 */
package torsaria.flowcomponents.ev.receipt

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface EVOKChargingPurchaseReceiptProviderNavigationStepProtocol : EVOKChargingPurchaseReceiptProviderProtocol, NavigationTarget {

    // Converting protocol requirement to override.
    override val navigationIdentifier: PopoverNavKey

}
