package app.action

/** Parking: the set-end-time popover was opened. */
object ParkingSetEndTime : ChargeAction()
