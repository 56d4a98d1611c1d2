package app.evcharging.flow

/**
 * The charge could not be started: the car screen shows the charge-failed screen.
 */
internal object ChargeFailedState : ChargingFlowEvent()
