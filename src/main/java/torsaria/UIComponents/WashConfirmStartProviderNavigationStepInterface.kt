/*
 * Makes the wash start confirmation provider a navigation target keyed by a popover key.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface WashConfirmStartProviderNavigationStepInterface : WashConfirmStartProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
