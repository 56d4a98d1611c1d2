package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import app.action.ChargingGuidePresented
import app.action.ChargingGuideStation
import app.action.ChargingStationOnLocation
import app.action.EventDispatcher
import app.action.RemoteCharging2
import dk.brarono.trackingkit.tracking.AnalyticsTracker

/**
 * The charging guide card was shown on the station screen: a front-page event says whether the
 * user was at the station then. No event is sent while arrival is unknown (null).
 */
fun trackFrontPageEvent(state: StationDetailsUiState) {
    state.hasArrived?.let { arrivedAtStation ->
        val arrivalState = if (arrivedAtStation) ChargingStationOnLocation.INSTANCE else ChargingGuideStation
        EventDispatcher.sendEvent(
            AnalyticsTracker.Event.frontPage(
                RemoteCharging2(ChargingGuidePresented(arrivalState))
            )
        )
    }
}
