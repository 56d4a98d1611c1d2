package app.jalvorio

import app.bindingadapters.MapState

/**
 * A map state for a single station, which is kept private.
 */
class PointOfInterestFocused(private val pointOfInterest: PointOfInterest2) : MapState()
