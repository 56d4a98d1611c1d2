package app.jalvorio

import app.bindingadapters.MapState

/**
 * Both fields are private vals, fixed at construction.
 */
class PointOfInterestSelection(
    private val suggestions: List<PointOfInterestSuggestion>,
    private val selectedPointOfInterest: PointOfInterest2
) : MapState()
