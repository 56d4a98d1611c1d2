/*
 * Defines a navigation target that also serves as a product selection provider, with its
 * navigation identifier narrowed to a popover key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.ProductSelectionProviderInterface

interface ProductSelectionNavigationStepViewController : NavigationTarget, ProductSelectionProviderInterface {
    override val navigationIdentifier: PopoverNavKey
}
