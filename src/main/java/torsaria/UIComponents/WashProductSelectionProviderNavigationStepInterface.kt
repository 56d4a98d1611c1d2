/*
 * Lets a wash product selection provider be presented as a navigation step keyed by a
 * PopoverNavKey.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

import torsaria.flowcomponents.station.wash.WashProductSelectionProviderInterface

interface WashProductSelectionProviderNavigationStepInterface: WashProductSelectionProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
