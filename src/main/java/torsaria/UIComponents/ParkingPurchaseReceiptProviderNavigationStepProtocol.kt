package torsaria.UIComponents

import dialogs.NavigationEntry
import dialogs.PopoverNavKey

/**
 * The provider is both a ParkingPurchaseReceiptProviderComponentProtocol and a NavigationEntry,
 * identified by a PopoverNavKey.
 */
interface ParkingPurchaseReceiptProviderNavigationStepProtocol : ParkingPurchaseReceiptProviderComponentProtocol, NavigationEntry {
    /**
     * Narrowed to PopoverNavKey, so every such step is keyed as a popover entry.
     */
    override val navigationIdentifier: PopoverNavKey
}
