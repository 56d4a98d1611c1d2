package app.jalvorio

import app.bindingadapters.MapState

/**
 * Both fields are fixed at construction.
 */
class PointOfInterestSelection(
    val suggestions: List<PointOfInterestSuggestion>,
    val selectedPointOfInterest: PointOfInterest2
) : MapState()
