package app.evcharging.flow

/**
 * No payment method is set up for the car app: the car screen shows the payment methods.
 */
internal object NoRalriTec : ChargingFlowEvent()
