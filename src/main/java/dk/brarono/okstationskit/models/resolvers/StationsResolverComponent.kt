/*
 * Runs a list of resolvers in sequence and feeds each one's output to the next, so the list order
 * decides the result; a filter placed later sees the changes made before it.
 */
package dk.brarono.okstationskit.models.resolvers

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.Station
import app.logging2.Logger2

internal class StationsResolverComponent(val resolvers: List<StationsResolverProtocol>) : StationsResolverProtocol
{
    //region Public
//////////////////////////////////////////////////


    override suspend fun resolvedStations(stations: List<Station>): Promise<List<Station>, Throwable, Any?>
    {
        return Promise<List<Station>, Throwable, Any?>().also { promise ->

            var resultValue: List<Station> = stations

            Logger2.AutoStartLogger.verbose("[EVxStation] "+resultValue.firstOrNull()?.facilities)
            for (r in this.resolvers)
            {
                // If a resolver's promise yields no value, its step is skipped and the previous
                // list carries on to the next resolver.
                resultValue = r.resolvedStations(resultValue).waitForResult().valueOrNull ?: continue
                Logger2.AutoStartLogger.verbose("[EVxStation] resolver: $r, first: "+resultValue.firstOrNull()?.facilities)
            }

            promise.returnValue(resultValue)
        }
    }


//endregion
}
