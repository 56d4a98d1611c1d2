/*
 * Pairs non-truck stations with a nearby truck station by setting a partner station id, but only
 * when ok or truck stations are allowed. The threshold distance comes from the injected provider.
 * Each non-truck station is checked, in input order, against the trucks not yet paired, and it
 * takes the first truck that passes both location checks. Truck stations and unpaired stations
 * pass through unchanged, and the output keeps the input order and length.
 */
package dk.brarono.okstationskit.models.resolvers

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationType
import dk.brarono.okstationskit.models.helpers.OKValtaLorMergeThresholdProviderProtocol
import app.logging2.Logger2

internal class StationsPartnerPairingResolverComponent(
        private val allowedStationTypes: List<StationType>,
        private val mergeThresholdProvider: OKValtaLorMergeThresholdProviderProtocol
) : StationsResolverProtocol
{
    //region Public
//////////////////////////////////////////////////


    override suspend fun resolvedStations(stations: List<Station>): Promise<List<Station>, Throwable, Any?>
    {
        return Promise<List<Station>, Throwable, Any?>().also { promise ->

            if (!this.allowedStationTypes.contains(StationType.ok) && !this.allowedStationTypes.contains(StationType.truck))
            {
                Logger2.AutoStartLogger.verbose("aborting due to allowed station types - "+this.allowedStationTypes)
                promise.returnValue(stations)
                return@also
            }

            // If the provider's result, its value or the Double cast is missing, 240.0 meters is
            // used.
            val partnerThresholdMeters = this.mergeThresholdProvider.valtaLorMergeThresholdInMeters().waitForResult(2.0)?.valueOrNull as? Double ?: 240.0

            val truckStations = stations.filter { it.type == StationType.truck }.toMutableList()
            val toReturn: MutableList<Station> = mutableListOf()
            stationLoop@ for (station in stations)
            {
                if (station.type == StationType.truck)
                {
                    toReturn.add(station)
                    continue
                }
                for (truck in truckStations)
                {
                    if (truck.location.isWithin(station.location) && truck.location.isCloserThan(partnerThresholdMeters, station.location))
                    {
                        val paired = station.withPartnerStationId(truck.id)
                        Logger2.AutoStartLogger.verbose("${station.id} partnered with truck ${truck.id}")
                        toReturn.add(paired)
                        // Each truck partners at most one station: with stations A and B both near
                        // truck T, A gets T and B stays unpaired. The inner loop over
                        // truckStations is left right after this removal, so it never iterates the
                        // changed list.
                        truckStations.removeAll { t -> t.id == truck.id }
                        continue@stationLoop
                    }
                }
                toReturn.add(station)
            }

            promise.returnValue(toReturn)
        }
    }


//endregion
}
