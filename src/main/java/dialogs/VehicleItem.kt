package dialogs

/** The dialog id of the vehicle picker that the parking product selection opens. */
data object VehicleItem : DialogId
