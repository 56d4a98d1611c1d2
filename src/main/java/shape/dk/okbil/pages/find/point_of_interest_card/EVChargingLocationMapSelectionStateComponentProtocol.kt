/*
 * Contract for observing the map's charging-location selection by key and for setting a new
 * selection.
 */
package shape.dk.okbil.pages.find.point_of_interest_card

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface EVChargingLocationMapSelectionStateComponentProtocol {
    fun observe(observerKey: ObserverKey): Promise<Any?, Throwable, Any?>
    fun update(state: EVChargingLocationMapSelectionState)
}
