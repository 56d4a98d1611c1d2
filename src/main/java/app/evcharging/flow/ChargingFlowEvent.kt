package app.evcharging.flow

/**
 * A step of the car charging flow, emitted by ChargingPaymentFlow and shown by
 * ChargingFlowNavigator.
 */
internal sealed class ChargingFlowEvent
