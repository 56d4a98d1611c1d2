package app.jalvorio

import app.bindingadapters.MapState

/**
 * Both fields are fixed at construction; the suggestions stay private.
 */
class PointOfInterestSelection(
    private val suggestions: List<PointOfInterestSuggestion>,
    val selectedPointOfInterest: PointOfInterest2
) : MapState()
