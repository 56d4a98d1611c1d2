package dk.brarono.okstationskit.models.resolvers

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationType

/**
 * Filters (all)/stations to allowed ones only
 * @property allowedStationTypes List<StationType> – if a station has other type, it's filtered out
 */
class StationsAllowedTypesResolvedComponent(val allowedStationTypes: List<StationType>) : StationsResolverProtocol
{
    //region Public
//////////////////////////////////////////////////


    override suspend fun resolvedStations(stations: List<Station>): Promise<List<Station>, Throwable, Any?>
    {
        // Order is kept, and a station whose type is not in allowedStationTypes is dropped, so an
        // empty list yields no stations.
        return Promise<List<Station>, Throwable, Any?>().also { promise ->
            promise.returnValue(stations.filter { station -> this.allowedStationTypes.contains(station.type) })
        }
    }


//endregion
}
