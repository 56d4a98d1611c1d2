package vehicles

/** Whether a vehicle in a vehicle list is the selected one. */
data class VehicleSelectionState(val isSelected: Boolean)
