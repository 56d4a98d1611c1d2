/*
 * Declares the contract for a map child view model. It is handed its map action delegate and two
 * state machines through configure. It then receives map tap, camera and click callbacks, filter
 * changes, data and zoom checks, and pause, resume and destroy lifecycle calls.
 */
package shape.dk.okbil.pages.find

import dk.brarono.okbilistkit.entities.find.MapFilter

import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapEvents
import shape.dk.okbil.pages.find.state_machines.WaitForReadyStateMachineEventsInterface

interface MapChildViewModelProtocol<FilterType : MapFilter> {
    fun setupObserving()
    fun onMapTap()
    fun onCameraMove()
    fun onCameraIdle()
    fun onCameraMoved()
    fun onMapClick()

    fun setMapFilterType(newFilter: FilterType)

    fun configure(mapActionsDelegate: MapActions, waitForReadyStateMachine: WaitForReadyStateMachineEventsInterface, mapInteractionStateMachine: MapEvents)
    fun evaluateDataState()

    fun checkMapZoomLevel()

    fun onPause()
    fun onResume()
    fun onDestroy()
}
