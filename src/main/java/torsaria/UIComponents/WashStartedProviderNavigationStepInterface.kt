/*
 * Lets a wash started provider be presented as a navigation step keyed by a PopoverNavKey.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

import torsaria.flowcomponents.station.wash.WashStartedProviderInterface

interface WashStartedProviderNavigationStepInterface: WashStartedProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
