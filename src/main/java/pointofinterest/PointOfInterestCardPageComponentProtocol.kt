package pointofinterest

import app.common.StateHolder
import app.map.PointOfInterestCardPage

/**
 * The point-of-interest card's page: the stream of pages the card shows (null while none is
 * selected) and the card's three actions.
 */
interface PointOfInterestCardPageComponentProtocol {
    val pointOfInterestStream: StateHolder<PointOfInterestCardPage?>

    fun showInformation()

    fun showRoute()

    fun showVisibility()
}
