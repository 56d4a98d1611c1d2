/*
 * Normalizes each station through withSortedProperties. The list keeps its length and order; only
 * the properties inside each station change.
 */
package dk.brarono.okstationskit.models.resolvers

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.Station

/**
 * Sorts each station's facilities, pumps and wash halls
 */
class StationsPropertySortingResolverComponent : StationsResolverProtocol
{
    //region Public
//////////////////////////////////////////////////


    override suspend fun resolvedStations(stations: List<Station>): Promise<List<Station>, Throwable, Any?>
    {
        // Returns a promise that already holds the mapped list.
        return Promise<List<Station>, Throwable, Any?>().also { promise ->
            promise.returnValue(stations.map { it.withSortedProperties() })
        }
    }


//endregion
}
