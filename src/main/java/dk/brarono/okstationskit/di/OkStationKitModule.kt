/*
 * Builds a factory that assembles a stations component for a given list of allowed station types.
 * Each create call builds new resolvers, a resolver chain and two persistent caches around the
 * shared request component, then passes them all to StationsComponent. The providers given to the
 * factory method are captured once and reused by every component the factory creates.
 */
package dk.brarono.okstationskit.di

import dk.brarono.cachekit.OKCache
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationType
import dk.brarono.okstationskit.models.EVLocationAtStationProviderProtocol
import dk.brarono.okstationskit.models.api.OKStationsRequestProtocol
import dk.brarono.okstationskit.models.helpers.OKStationsCacheKeyProtocol
import dk.brarono.okstationskit.models.helpers.OKValtaLorMergeThresholdProviderProtocol
import dk.brarono.okstationskit.models.resolvers.StationsAllowedTypesResolvedComponent
import dk.brarono.okstationskit.models.resolvers.StationsEVChargerResolver
import dk.brarono.okstationskit.models.resolvers.StationsPartnerPairingResolverComponent
import dk.brarono.okstationskit.models.resolvers.StationsPropertySortingResolverComponent
import dk.brarono.okstationskit.models.resolvers.StationsResolverComponent
import dk.brarono.okstationskit.models.resolvers.StationsResolverProtocol
import dk.brarono.okstationskit.models.resolvers.StationsSortingResolverComponent
import dk.brarono.okstationskit.models.stations.StationsComponent
import dk.brarono.okstationskit.models.stations.StationsComponentFactory
import dk.brarono.okstationskit.models.stations.StationsComponentProtocol
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class OkStationKitModule {

    fun provideStationsComponentFactory(
        requestComponent: OKStationsRequestProtocol,
        evAtStationProvider: EVLocationAtStationProviderProtocol,
        valtaLorMergeThresholdProviderProtocol: OKValtaLorMergeThresholdProviderProtocol,
        cacheKey: OKStationsCacheKeyProtocol
    ): StationsComponentFactory {
        // The anonymous factory closes over the four parameters, so repeated create calls share
        // them but get their own resolvers and caches.
        return object : StationsComponentFactory {
            override fun create(allowedStationTypes: List<StationType>): StationsComponentProtocol {
                val allowedTypesComponent = StationsAllowedTypesResolvedComponent(allowedStationTypes)
                val evAtStationResolver = StationsEVChargerResolver(evAtStationProvider)
                val propertySortingResolver = StationsPropertySortingResolverComponent()
                // Partner pairing gets the allowed types as well as the merge threshold provider,
                // so its work depends on the same type list as the type filter.
                val partnerPairingResolverComponent = StationsPartnerPairingResolverComponent(
                    allowedStationTypes,
                    valtaLorMergeThresholdProviderProtocol
                )

                // The chain order is fixed here: filtering by allowed type, EV charger resolution,
                // property sorting, partner pairing and a final sort.
                val resolvers = listOf<StationsResolverProtocol>(
                    allowedTypesComponent,
                    evAtStationResolver,
                    propertySortingResolver,
                    partnerPairingResolverComponent,
                    StationsSortingResolverComponent()
                )

                val resolverComponent = StationsResolverComponent(
                    resolvers
                )

                // The stations list is stored under a key from the cache key provider and encoded
                // with a list serializer of Station.
                val stationsCache = OKCache<List<Station>>(
                    cacheKey.okStationsCacheKey(),
                    true,
                    ListSerializer(Station.serializer())
                )

                // This key is a fixed literal, unlike the stations key, so every component from
                // this factory reads and writes the same etag entry.
                val etagCache = OKCache<String>(
                    "stations-etag-cachekey",
                    true,
                    String.serializer()
                )

                return StationsComponent(
                    requestComponent,
                    resolverComponent,
                    stationsCache,
                    etagCache
                )
            }
        }
    }
}
