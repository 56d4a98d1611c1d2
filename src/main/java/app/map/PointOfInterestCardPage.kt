/*
 * Holds one card page's data: the map item, optional distance and ETA text, the card mode and two
 * display flags.
 */
package app.map

import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent

data class PointOfInterestCardPage(
    val pointOfInterest: MapItem,
    val distance: String?,
    val eta: String?,
    val mode: PointOfInterestCardModeComponent.Mode,
    val isCompactModeEnabled: Boolean,
    val showRestriction: Boolean
)
