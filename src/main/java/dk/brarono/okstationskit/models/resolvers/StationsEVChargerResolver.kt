/*
 * Marks each station that the injected provider reports as having EV charging by adding the ev
 * facility through withEVFacility. No station is dropped, the list keeps its order, and the
 * returned promise already holds its value.
 */
package dk.brarono.okstationskit.models.resolvers

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.models.EVLocationAtStationProviderProtocol

/**
 * @property evAtStationProvider EVLocationAtStationProviderProtocol
 */
internal class StationsEVChargerResolver(
        private val evAtStationProvider: EVLocationAtStationProviderProtocol
) : StationsResolverProtocol
{
    //region Public
//////////////////////////////////////////////////


    override suspend fun resolvedStations(stations: List<Station>): Promise<List<Station>, Throwable, Any?>
    {
        return Promise<List<Station>, Throwable, Any?>().also { promise ->

                promise.returnValue(stations.map {

                    // Runs one provider lookup per station id; stations without EV come back
                    // unchanged.
                    if (this.evAtStationProvider.stationHasEV(it.id)) it.withEVFacility()
                    else it
                })
        }
    }


//endregion
}
