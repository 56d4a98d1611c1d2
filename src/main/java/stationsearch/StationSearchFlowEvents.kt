package stationsearch

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okstationskit.entities.StationProtocol

/**
 * What the station search sends its activity: the station the user picked from the results or the
 * history, to be opened at the given dialog priority.
 */
sealed class StationSearchFlowEvents {
    class LoadStationInformation(
        val station: StationProtocol,
        val priority: DialogPriority,
    ) : StationSearchFlowEvents()
}
