/*
 * Contract that the module binds MainViewModel to. It lets dependents load station information at
 * a chosen dialog priority and reach the process-indicator and multiple-station selection
 * components without depending on the concrete view model.
 */
package shape.dk.okbil.pages

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface
import dk.brarono.okstationskit.entities.StationProtocol
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol

interface MainViewModelInterface {
    fun loadStationInformation(station: StationProtocol, priority: DialogPriority)
    val processIndicatorComponent: ProcessIndicatorComponentInterface
    val multipleStationSelectionComponent: MultipleStationSelectionComponentProtocol
}
