package dk.brarono.okstationskit.models.resolvers

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.Station

/**
 * Modifies (all)/stations for e.g. filtering or sorting
 */
interface StationsResolverProtocol
{
    //region Public
//////////////////////////////////////////////////


    suspend fun resolvedStations(stations: List<Station>): Promise<List<Station>, Throwable, Any?>


//endregion
}
