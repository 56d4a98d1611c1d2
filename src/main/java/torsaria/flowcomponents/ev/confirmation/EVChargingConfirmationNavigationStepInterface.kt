/*
 * Merges product confirmation, confirmed-feedback display and navigation target into one step,
 * identified by a popover navigation key.
 */
package torsaria.flowcomponents.ev.confirmation

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface EVChargingConfirmationNavigationStepInterface : EVChargingConfirmationProviderProtocol, EVConfirmedFeedbackHandlerProtocol, NavigationTarget {
	override val navigationIdentifier: PopoverNavKey
}
