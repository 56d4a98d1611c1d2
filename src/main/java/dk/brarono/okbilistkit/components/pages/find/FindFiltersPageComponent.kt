/*
 * Keeps the state of the find-filters page and publishes it to the UI through a lazy value stream.
 * The station facility list starts from a persisted cache and is replaced whenever the stations
 * feature emits. The parking flag follows the parking feature's enabled state. Each change
 * rebuilds a FindFiltersPage from these two fields and dispatches it, and new station lists are
 * also written back to the cache. Field initializers run in declaration order before the init
 * block, so the stream already exists when the observers are registered and the first page is
 * published.
 */
package dk.brarono.okbilistkit.components.pages.find

import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.features.ModelFeature
import dk.brarono.okbilistkit.features.features.ParkingFeature
import dk.brarono.okbilistkit.features.features.StationsFeature
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.sharedapplication.AppConfiguration
import shape.dk.featurekitandroid.FeatureAvailability
import app.common.LazyValueHolder
import app.logging2.Logger2
import featurekit.FeatureHolder
import kotlinx.serialization.builtins.ListSerializer

class FindFiltersPageComponent(val mModelFeature: FeatureHolder<ModelFeature>,
                               val appConfiguration: AppConfiguration) : Component(),
    FindFiltersPageComponentProtocol {

    // INTERNAL PROPERTIES
    private var allowsParking: Boolean = false
        private set

    /**
     * Stored under a fixed key, with the configuration's default facility list from
     * StationFacility.defaultValues as its default value.
     */
    private val stationFiltersCache: OKCacheWithDefault<List<StationFacility>> = OKCacheWithDefault(
        "filters-station-facilities-cache",
        true,
        ListSerializer(StationFacility.StationFacilitySerializer),
        StationFacility.defaultValues(appConfiguration)
    )

    /**
     * Read once during construction, before the stream is built, so the first page starts from the
     * last list passed to setStationFilters.
     */
    private var stationFilters: List<StationFacility> = stationFiltersCache.readCache()

    // PAGE
    override val stream: LazyValueHolder<FindFiltersPage> =
        LazyValueHolder<FindFiltersPage>(
                FindFiltersPage(
                    stationFacilities = stationFilters,
                    allowsParking = allowsParking
                ),
                { action: () -> Unit -> runStreamAsync(this, action) })

    init {
        mModelFeature.value().stations.observe { stationFeature ->
            handleStationsFeature(this, stationFeature)
        }
        mModelFeature.value().parking.observe { parkingFeature ->
            handleParkingFeature(this, parkingFeature)
        }
        // Publishes the current state once, after both observers are registered.
        notifyPage()
    }

    companion object {
        /**
         * The page stream's transform: runs a stream task in the component's async scope.
         */
        @JvmStatic
        fun runStreamAsync(component: FindFiltersPageComponent, action: () -> Any?): Any? = component.async(action)

        /**
         * The stations feature's observer: the page offers the facilities the feature allows.
         */
        @JvmStatic
        fun handleStationsFeature(component: FindFiltersPageComponent, stationFeature: StationsFeature?) {
            Logger2.log("[Filters] stationFeature: $stationFeature")

            component.setStationFilters(component.allowedStationFacilities(stationFeature!!))
        }

        /**
         * The parking feature's observer: the page offers parking while the feature is enabled.
         */
        @JvmStatic
        fun handleParkingFeature(component: FindFiltersPageComponent, parkingFeature: ParkingFeature) {
            // Unlike the station list, this flag is not cached, so each new component offers no
            // parking until the parking feature reports enabled.
            component.allowsParking = parkingFeature.isEnabled
            component.notifyPage()
        }
    }

    // FUNCTIONS
    private fun allowedStationFacilities(stationFeature: StationsFeature): List<StationFacility> {
        val allowed: MutableList<StationFacility> = arrayListOf(
                StationFacility.fuel,
                StationFacility.wash,
                StationFacility.changingTable,
                StationFacility.shop
                                                                     )

        // Example: with AdBlue enabled, the result is fuel, wash, changingTable, shop, adBlue; in
        // every other availability state, only the first four.
        if (stationFeature.filters.value().adBlue.value().availability() == FeatureAvailability.ENABLED) {
            allowed.add(StationFacility.adBlue)
        } else if (allowed.contains(StationFacility.adBlue)) {
            allowed.remove(StationFacility.adBlue)
        }

        return allowed
    }

    // PAGE UPDATES
    /**
     * Tell UI to render updated page data
     */
    private fun notifyPage() {
        val page = FindFiltersPage(stationFacilities = stationFilters, allowsParking = allowsParking)

        Logger2.log(page.toString())

        stream.dispatch(page)
    }

    // PRIVATE PROPERTY SETTERS
    private fun setStationFilters(value: List<StationFacility>) {
        // The page is dispatched first, then the list is persisted so that the next component
        // starts from it.
        stationFilters = value
        notifyPage()
        stationFiltersCache.cache(value)
    }
}
