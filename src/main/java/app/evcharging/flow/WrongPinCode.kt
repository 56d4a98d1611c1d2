/*
 * Asks for the wrong PIN screen for the given payment method.
 */
package app.evcharging.flow

internal data class WrongPinCode(
    val paymentMethodId: String
) : ChargingFlowEvent()
