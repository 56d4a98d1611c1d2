package selectvehicle

import app.bindingadapters.VehicleSelectMode

/**
 * The vehicle picker of the wash program list opened while no vehicle is chosen (the list's
 * vehicle is NoVehicle); a chosen vehicle opens it as WashSelectionDuringPurchaseFlow instead.
 */
class NoVehicleSelectMode private constructor() : VehicleSelectMode() {
    companion object {
        @JvmField
        val instance = NoVehicleSelectMode()
    }
}
