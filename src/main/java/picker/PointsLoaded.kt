package picker

import app.jalvorio.PointOfInterest2 as PointOfInterest
import app.jalvorio.JalvoRioRouteSuggestion

/**
 * Loaded suggestions together with the currently selected point of interest; results may be empty.
 */
class PointsLoaded(
    val results: List<JalvoRioRouteSuggestion>,
    val selectedPointOfInterest: PointOfInterest
) : PickerState()
