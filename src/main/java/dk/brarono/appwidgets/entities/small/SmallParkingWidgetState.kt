package dk.brarono.appwidgets.entities.small

/**
 * The states the small parking widget can be in, Loading included; Error follows a failed refresh.
 */
enum class SmallParkingWidgetState {
    ActiveParking,
    FindParking,
    Loading,
    Error
}
