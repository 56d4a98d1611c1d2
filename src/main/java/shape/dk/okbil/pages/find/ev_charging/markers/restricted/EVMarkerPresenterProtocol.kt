/*
 * Declares the two calls a marker presenter takes: a batch of EVMarkerUpdate entries and each
 * EVZoomStatus change.
 */
package shape.dk.okbil.pages.find.ev_charging.markers.restricted

import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerUpdate

interface EVMarkerPresenterProtocol {
    fun presentMarkerUpdateBatch(evMarkerUpdate: List<EVMarkerUpdate>)
    fun onZoomStatus(status: EVZoomStatus)
}
