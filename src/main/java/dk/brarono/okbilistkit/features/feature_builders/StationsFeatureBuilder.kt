/*
 * Assembles a StationsFeature tree of filter and station availability flags and hands it out
 * through build(), wrapping each level in its own CircleShadowHelper. There are two inputs: the
 * app configuration from the promise subscribed in configure() during init, and the card types
 * passed to changedAvailableOKCardTypes. Both store their value and then call
 * handleObservedParametersChanged, which recomputes okTruckStationsEnabled from both stored values
 * and calls invalidate(). Every method that reads or writes the flags locks the instance. Only the
 * truck flag changes after construction; every other flag keeps its declared value.
 */
package dk.brarono.okbilistkit.features.feature_builders

import androidx.compose.runtime.internal.StabilityInferred
import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import app.logging2.Logger2
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentObserverInterface
import dk.brarono.okbilistkit.features.features.StationsFeature
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.sharedapplication.AppConfiguration
import kotlinx.coroutines.Dispatchers
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

@StabilityInferred(parameters = 0)
class StationsFeatureBuilder(private val configuration: Configuration) : AutomaticCameraLabel(), RegisteredPaymentMethodTypeComponentObserverInterface {
    /**
     * Each build() adds the freshly assembled StationsFeature to this one helper and returns what
     * add gives back.
     */
    private val builder = CircleShadowHelper<StationsFeature>()

    private val okPrivateStationsEnabled = true
    /**
     * This is the only station flag recomputed at runtime, in handleObservedParametersChanged.
     */
    private var okTruckStationsEnabled = false
    /**
     * This is private and never reassigned here, so competitor stations are always built as
     * DISABLED.
     */
    private var competitorStationsEnabled = false

    /**
     * The six filter flags are fixed true vals, so every filter feature is built ENABLED.
     */
    private val fuelFilterEnabled = true
    private val washFilterEnabled = true
    private val changingTableEnabled = true
    private val cafeFilterEnabled = true
    private val storeFilterEnabled = true
    private val adblueFilterEnabled = true


    /**
     * This stays null until the promise delivers a value. While it is null, recomputation skips
     * the configuration switch but still calls invalidate().
     */
    private var appConfiguration: AppConfiguration? = null
    /**
     * It starts false, so a consumer configuration that arrives before any card list leaves truck
     * stations disabled.
     */
    private var hasBusinessCard = false

    init {
        configure()
    }

    @Synchronized
    private fun handleObservedParametersChanged() {
        // The inputs can arrive in either order, and both stored values are re-read each time. For
        // example, cards [business] then consumer gives truck true, while consumer then cards []
        // gives false.
        appConfiguration?.let {
            Logger2.autoStartLogger.log("[Filters] %s", it.configurationName)
            when (it) {
                AppConfiguration.consumer -> {
                    // For consumers, truck stations follow card ownership alone.
                    okTruckStationsEnabled = hasBusinessCard
                }

                AppConfiguration.business -> {
                    // A business configuration enables truck stations whatever cards are held.
                    okTruckStationsEnabled = true
                }
            }
        }

        // This runs on every call, even when no configuration has arrived yet.
        invalidate()
    }

    /**
     * Locking here means one build reads all flags from a single state and not halfway through a
     * card or configuration update. Each call creates new feature objects.
     */
    @Synchronized
    override fun build(): FeatureHolder<*> {

        // Filters
        val fuel = CircleShadowHelper<StationsFeature.FilterFeatureGroup.FuelFeature>().add(
            StationsFeature.FilterFeatureGroup.FuelFeature(
                if (fuelFilterEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED

            )
        )
        val wash = CircleShadowHelper<StationsFeature.FilterFeatureGroup.WashFeature>().add(
            StationsFeature.FilterFeatureGroup.WashFeature(
                if (washFilterEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED

            )
        )
        val changingTableFeature = CircleShadowHelper<StationsFeature.FilterFeatureGroup.ChangingTableFeature>().add(
            StationsFeature.FilterFeatureGroup.ChangingTableFeature(
                if (changingTableEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED

            )
        )
        val cafeFeature = CircleShadowHelper<StationsFeature.FilterFeatureGroup.CafeFeature>().add(
            StationsFeature.FilterFeatureGroup.CafeFeature(
                if (cafeFilterEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED

            )
        )
        val storeFeature = CircleShadowHelper<StationsFeature.FilterFeatureGroup.StoreFeature>().add(
            StationsFeature.FilterFeatureGroup.StoreFeature(
                if (storeFilterEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED

            )
        )
        val adBlueFeature = CircleShadowHelper<StationsFeature.FilterFeatureGroup.AdBlueFeature>().add(
            StationsFeature.FilterFeatureGroup.AdBlueFeature(
                if (adblueFilterEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED

            )
        )


        // The group constructor takes the six wrapped filters in this fixed order.
        val filters = CircleShadowHelper<StationsFeature.FilterFeatureGroup>().add(
            StationsFeature.FilterFeatureGroup(
                fuel,
                wash,
                changingTableFeature,
                cafeFeature,
                storeFeature,
                adBlueFeature
            )
        )


        // Stations
        val okPrivate = CircleShadowHelper<StationsFeature.StationFeatureGroup.OKPrivateStationFeature>().add(
            StationsFeature.StationFeatureGroup.OKPrivateStationFeature(
                if (okPrivateStationsEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED
            )
        )
        // The truck flag is carried by OKValtaLorFeature.
        val okTruckStations = CircleShadowHelper<StationsFeature.StationFeatureGroup.OKValtaLorFeature>().add(
            StationsFeature.StationFeatureGroup.OKValtaLorFeature(
                if (okTruckStationsEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED
            )
        )
        val competitorStations = CircleShadowHelper<StationsFeature.StationFeatureGroup.CompetitorStationFeature>().add(
            StationsFeature.StationFeatureGroup.CompetitorStationFeature(
                if (competitorStationsEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED
            )
        )

        val stations = CircleShadowHelper<StationsFeature.StationFeatureGroup>().add(
            StationsFeature.StationFeatureGroup(
                okPrivate,
                okTruckStations,
                competitorStations
            )
        )


        // Final
        val stationsFeature = StationsFeature(
            filters,
            stations
        )

        // The helper's add result is what callers receive as the FeatureHolder.
        return builder.add(stationsFeature)
    }

    @Synchronized
    override fun changedAvailableOKCardTypes(okCardTypes: List<OkCard.OKCardType>) {
        // Either card type counts, so [digitalOKCard] gives true, while an empty list or [other
        // types] gives false.
        hasBusinessCard = okCardTypes.contains(OkCard.OKCardType.business) || okCardTypes.contains(OkCard.OKCardType.digitalOKCard)

        Logger2.autoStartLogger.log("[Filters] %s", hasBusinessCard)

        // The stored configuration is re-evaluated with the new card state.
        handleObservedParametersChanged()
    }

    @Synchronized
    fun configure() {
        (this.configuration.appConfigurationComponent as AppConfigurationProvider).appConfigurationPromise().onNotification(Dispatchers.Main) { value ->
            synchronized(this) {
                appConfiguration = value
                handleObservedParametersChanged()
            }
        }
    }

    /**
     * The component passed here must also be an AppConfigurationProvider at runtime because of the
     * cast in configure().
     */
    @StabilityInferred(parameters = 0)
    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent
    )
}
