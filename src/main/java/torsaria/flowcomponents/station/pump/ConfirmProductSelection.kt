/*
 * Immutable value of three selection choices; the payment token may be null.
 */
package torsaria.flowcomponents.station.pump

data class ConfirmProductSelection(
	val isWashProductCoveredBySubscription: Boolean,
	val selectedPaymentToken: String?,
	val hasSelectedAddOnProduct: Boolean
)
