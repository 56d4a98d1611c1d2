package dk.brarono.appwidgets.entities.shared

/**
 * A parking area where someone can park their car.
 *
 * @property name the name of the parking area.
 * @property code the code of the parking area.
 * @property color the color of the parking area.
 */
data class ParkingArea(val name: String, val code: String, val color: Int)
