package addvehicle

/**
 * The vehicle picker opened from a confirm screen: the user's vehicles with the current choice
 * marked, and nothing of its own.
 */
object DefaultVehicleSelection : app.bindingadapters.VehicleSelectMode()

/**
 * The picker modes that carry no data: [SHORT_TERM_PARKING] is the picker of the short-term
 * parking product selection.
 */
class VehicleSelectMode private constructor() : app.bindingadapters.VehicleSelectMode() {
    companion object {
        @JvmField
        val SHORT_TERM_PARKING = VehicleSelectMode()
    }
}
