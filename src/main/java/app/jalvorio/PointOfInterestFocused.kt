package app.jalvorio

import app.bindingadapters.MapState

/**
 * A map state for a single station.
 */
class PointOfInterestFocused(val pointOfInterest: PointOfInterest2) : MapState()
