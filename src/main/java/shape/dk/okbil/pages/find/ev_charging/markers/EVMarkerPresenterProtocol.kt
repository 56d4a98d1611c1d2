/*
 * Receives one batch of marker updates together with the item type it targets.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

interface EVMarkerPresenterProtocol {

    fun presentMarkerUpdateBatch(evMarkerUpdate: List<EVMarkerUpdate>, type: EVMarkerItem.Type)
}
