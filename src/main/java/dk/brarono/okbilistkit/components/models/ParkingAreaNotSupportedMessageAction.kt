/*
 * Records the current time for the given id in the state's map of when each message was last
 * triggered, then saves the state.
 */
package dk.brarono.okbilistkit.components.models

import app.logging2.Logger2
import java.util.Date

internal class ParkingAreaNotSupportedMessageAction(
    private val id: String,
    private val component: StateComponent
) {
    suspend operator fun invoke() {
        Logger2.debug("triggeredParkingAreaNotSupportedMessage - ${id}")

        // A missing state ends the call after the debug log, with nothing recorded or saved.
        val state = component.state ?: return

        val parkingAreaNotSupportedMessageDict = state.lastTriggeredParkingAreaNotSupportedMessageDict ?: hashMapOf()

        parkingAreaNotSupportedMessageDict[id] = Date()

        // Needed when the map was newly created because the field was null. An existing map was
        // already changed in place, and a repeated id overwrites its earlier time.
        state.lastTriggeredParkingAreaNotSupportedMessageDict = parkingAreaNotSupportedMessageDict

        component.handleUpdatedState()
    }
}
