/*
 * Builds a MegaStationsComponent for given station types, pairing a stations component from the
 * injected factory with the injected recalculation trigger.
 */
package dk.brarono.okstationskit.models.helpers

import dk.brarono.okstationskit.entities.StationType
import dk.brarono.okstationskit.models.stations.StationsComponentFactory
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsComponent
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsRecalculationTrigger

class MegaStationsComponentCreator(
    val stationsComponentFactory: StationsComponentFactory,
    val megaStationsRecalculationTrigger: MegaStationsRecalculationTrigger
) : MegaStationsComponentCreatorProtocol {

    /**
     * Every component created here shares the same trigger instance; only the stations component
     * depends on the given types.
     */
    override fun create(allowedStationTypes: List<StationType>): MegaStationsComponent =
        MegaStationsComponent(
            stationsComponent = stationsComponentFactory.create(allowedStationTypes),
            recalculationTrigger = megaStationsRecalculationTrigger
        )
}
