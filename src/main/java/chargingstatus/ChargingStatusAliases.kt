package chargingstatus

/*
 * The charging progress statuses under the names the teldetra states use; they are the
 * EVChargingStatus2 branches that TeldeTraState carries (Pending, Suspended, Failed/Completed).
 */
typealias Pending = app.evcharging.model.EVChargingStatusSingleton
typealias Suspended = app.evcharging.model.EVChargingEffectState
typealias Finished = app.evcharging.model.EVChargingStatusLeaf
typealias Charging = app.evcharging.model.ChargingDetails
