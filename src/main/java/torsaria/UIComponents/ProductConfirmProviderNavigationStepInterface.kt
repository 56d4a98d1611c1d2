/*
 * Lets one presented step both confirm a product and later show confirmed feedback, with a
 * PopoverNavKey as its navigation identifier.
 */
package torsaria.UIComponents

import dialogs.NavigationEntry
import dialogs.PopoverNavKey
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol

interface ProductConfirmProviderNavigationStepInterface : ProductConfirmProviderProtocol,
    ProductConfirmedFeedbackHandlerProtocol, NavigationEntry {
    override val navigationIdentifier: PopoverNavKey
}
