package vehicleselect

/**
 * The vehicle choice of a free-wash subscription. [showsVehiclePayment] says whether the "other
 * vehicle" option is labelled as paid by the vehicle.
 */
class FreeWashVehicleSelection(val showsVehiclePayment: Boolean)
