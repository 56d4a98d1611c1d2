/*
 * Single-method contract for loading a station's information as a dialog of a given priority.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okstationskit.entities.StationProtocol

interface StationInformationTransitioner {
    fun loadStationInformation(station: StationProtocol, priority: DialogPriority)
}
