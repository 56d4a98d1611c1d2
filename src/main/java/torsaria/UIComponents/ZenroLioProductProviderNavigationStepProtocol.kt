/*
 * Lets an add-on product provider act as a navigation target identified by a popover key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol

interface ZenroLioProductProviderNavigationStepProtocol :
    ZenroLioProductProviderProtocol,
    NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
