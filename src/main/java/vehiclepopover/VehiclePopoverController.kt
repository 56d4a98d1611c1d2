package vehiclepopover

import kotlinx.coroutines.CoroutineScope

/** Drives a vehicle popover in its host's [scope], with the screen's shared repository. */
class VehiclePopoverController(
    val scope: CoroutineScope,
    val sharedRepository: Any,
)
