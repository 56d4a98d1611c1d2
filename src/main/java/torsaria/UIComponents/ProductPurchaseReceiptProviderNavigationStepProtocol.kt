/*
 * Combines a navigation target with the receipt transaction entry point, and narrows the
 * navigation identifier to a popover key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface ProductPurchaseReceiptProviderNavigationStepProtocol : NavigationTarget, ProductPurchaseReceiptProviderComponentProtocol {
    override val navigationIdentifier: PopoverNavKey
}
