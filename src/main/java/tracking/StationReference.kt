package tracking

import app.action.NavRoute

/**
 * Tracking route naming an EV charging station by its id, as the active EV card's click event
 * carries it.
 */
data class StationReference(val value: String) : NavRoute() {
    override fun toString() = "station(stationId=$value)"
}
