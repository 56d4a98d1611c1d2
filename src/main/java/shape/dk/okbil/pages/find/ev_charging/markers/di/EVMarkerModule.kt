/*
 * Exposes an EVMarkerComponent under the EVMarkerComponentProtocol type through one function that
 * takes the concrete component.
 */
package shape.dk.okbil.pages.find.ev_charging.markers.di

import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponent
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponentProtocol

interface EVMarkerModule {
    fun evMarkerComp(evMarkerComp: EVMarkerComponent): EVMarkerComponentProtocol
}
