/*
 * Orders stations by name. sortedBy is stable, so stations with equal names keep their input
 * order, and the input list is left unchanged.
 */
package dk.brarono.okstationskit.models.resolvers

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.Station

class StationsSortingResolverComponent : StationsResolverProtocol
{
    //region Public
    //////////////////////////////////////////////////


    override suspend fun resolvedStations(stations: List<Station>): Promise<List<Station>, Throwable, Any?>
    {
        return Promise<List<Station>, Throwable, Any?>().also { promise ->
            promise.returnValue(stations.sortedBy { it.name })
        }
    }


    //endregion
}
