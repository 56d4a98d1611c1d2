/*
 * Map delegate callbacks: WaitForReadyStateMachine passes it the first recorded filter and
 * location permission, then calls stateMachineDone.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.entities.find.MapFilter

interface ReadyMapInterface {
    fun readyWith(mapFilterType: MapFilter)
    fun readyWith(locationPermission: LocationPermission)

    fun stateMachineDone()
}
