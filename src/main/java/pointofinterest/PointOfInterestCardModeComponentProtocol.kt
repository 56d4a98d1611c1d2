package pointofinterest

import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent

/**
 * Switches the point-of-interest card between its normal and navigation modes; the map's state
 * machines call it as the user selects a location or starts a route.
 */
interface PointOfInterestCardModeComponentProtocol {
    fun setMode(mode: PointOfInterestCardModeComponent.Mode)
}
