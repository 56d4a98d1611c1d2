/*
 * Lets a security information provider be presented as a navigation step whose navigation
 * identifier must be a PopoverNavKey.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface

interface WashSecurityInformationProviderNavigationStepInterface: WashSecurityInformationProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
