package picker

import app.jalvorio.PointOfInterest2 as PointOfInterest

/**
 * The points of interest to find routes through, together with the currently selected point of interest; results may be empty.
 */
class PointsLoaded(
    val results: List<PointOfInterest>,
    val selectedPointOfInterest: PointOfInterest
) : PickerState()
