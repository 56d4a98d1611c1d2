package dk.brarono.appwidgets.entities.small

/**
 * The three states the small parking widget can be in, Loading included.
 */
enum class SmallParkingWidgetState {
    ActiveParking,
    FindParking,
    Loading
}
