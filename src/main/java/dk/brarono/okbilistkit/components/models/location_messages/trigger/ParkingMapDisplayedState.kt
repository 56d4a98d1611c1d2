package dk.brarono.okbilistkit.components.models.location_messages.trigger

/**
 * Visibility flag used to skip duplicate events and gate message presentation.
 */
enum class ParkingMapDisplayedState {
    displayed,
    notDisplayed
}
