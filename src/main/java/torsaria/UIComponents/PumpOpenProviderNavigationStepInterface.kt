/*
 * Joins the pump-open provider contract with a navigation target whose identifier is narrowed to
 * PopoverNavKey.
 */
package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.station.pump.PumpOpenProviderInterface

interface PumpOpenProviderNavigationStepInterface : PumpOpenProviderInterface, NavigationTarget {
	override val navigationIdentifier: PopoverNavKey
}
