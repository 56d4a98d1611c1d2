/*
 * Sealed set of connector item states: arrived with four availability and permission flags, not
 * arrived, or loading.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

sealed class EVConnectorItemConfiguration {
	data class arrived(
		val isAvailable: Boolean,
		val isFinishing: Boolean,
		val isSelectable: Boolean,
		val isPaymentPermitted: Boolean
	) : EVConnectorItemConfiguration()

	object notArrived : EVConnectorItemConfiguration()

	object loading : EVConnectorItemConfiguration()
}
