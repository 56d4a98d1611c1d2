package stationpopover

import kotlinx.coroutines.CoroutineScope

/** Drives a station popover for [station] in its host's [scope], with the screen's shared repository. */
class StationPopoverController(
    val station: Any,
    val scope: CoroutineScope,
    val sharedRepository: Any,
)
