/*
 * Builds a MegaStationsComponent from allowed station types; MegaStationsComponentCreator is one
 * implementation.
 */
package dk.brarono.okstationskit.models.helpers

import dk.brarono.okstationskit.entities.StationType
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsComponent

interface MegaStationsComponentCreatorProtocol {
    fun create(allowedStationTypes: List<StationType>): MegaStationsComponent
}
