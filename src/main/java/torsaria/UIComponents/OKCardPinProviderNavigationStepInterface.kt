/*
 * Joins PinProviderProtocol with NavigationTarget, requiring the navigation identifier to be a
 * PopoverNavKey.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

interface OKCardPinProviderNavigationStepInterface : PinProviderProtocol, NavigationTarget {
    override val navigationIdentifier : PopoverNavKey
}
