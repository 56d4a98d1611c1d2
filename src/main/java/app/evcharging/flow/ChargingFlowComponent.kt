package app.evcharging.flow

/**
 * A car-screen charging flow, as EvChargingCarCoordinator holds one at a time.
 */
internal interface ChargingFlowComponent
