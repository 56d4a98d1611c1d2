package torsaria.UIComponents

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.station.pump.PumpOpenProviderInterface

interface PumpOpenProviderNavigationStepInterface : PumpOpenProviderInterface, NavigationTarget {
	/**
	 * May be null, so this step can have no popover key.
	 */
	override val navigationIdentifier: PopoverNavKey?
}
