/*
 * Decides which find-station sub-features are enabled and hands a freshly assembled feature tree
 * to the shared builder on each build(). Two inputs feed one derived flag, isTruckEnabled: the app
 * configuration, and whether the user holds a business or digital OK card. Filter, search and
 * AdBlue are fixed as enabled. Construction runs configure(), which reads the current
 * configuration, recomputes once, then subscribes to card-type updates that recompute again on the
 * main dispatcher. The setters, the recompute and build() all take the instance lock, so build()
 * never sees a half-updated flag.
 */
package dk.brarono.okbilistkit.features.pageBuilders

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface
import dk.brarono.okbilistkit.features.features.FindStationFeature
import dk.brarono.okbilistkit.features.features.FindStationMapFeature
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.sharedapplication.AppConfiguration

import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import featurekit.AutomaticCameraLabel as HeartRateZoneLabels

import kotlinx.coroutines.Dispatchers

import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider

import app.common.ObserverKey

import shape.dk.featurekitandroid.FeatureAvailability

class FindStationFeatureBuilder(private val configuration: Configuration) : HeartRateZoneLabels() {
    /**
     * Derived value that only handleObservedParametersChanged writes, from appConfiguration and
     * hasBusinessCard.
     */
    private var isTruckEnabled: Boolean = false
    /**
     * Stays false until the first card-type notification, so a consumer starts with trucks
     * disabled.
     */
    private var hasBusinessCard: Boolean = false
    private var appConfiguration: AppConfiguration? = null
    /**
     * Never reassigned, so the AdBlue sub-feature is always ENABLED.
     */
    private val isAdBlueEnabled: Boolean = true
    private val builder = CircleShadowHelper<FindStationFeature>()
    private val paymentMethodTypeObserverKey: ObserverKey = ObserverKey()

    init {
        // configure() overwrites this right away with the provider's current value.
        appConfiguration = AppConfiguration.consumer

        configure()
    }

    @Synchronized
    private fun handleObservedParametersChanged() {
        // When setAppConfiguration was given null, isTruckEnabled keeps its last value and
        // invalidate() is not called.
        val appConfiguration = this.appConfiguration ?: return

        // Business users always get trucks; consumers only when they hold a business card
        when (appConfiguration) {
            AppConfiguration.consumer -> {
                isTruckEnabled = hasBusinessCard
            }
            AppConfiguration.business -> {
                isTruckEnabled = true
            }
        }
        invalidate()
    }

    /**
     * Example: under consumer, a card list without business or digitalOKCard gives TruckFeature
     * DISABLED, while AdBlueFeature stays ENABLED.
     */
    override @Synchronized fun build(): FeatureHolder<*> {
        val filterFeature = FindStationFeature.FilterFeature(FeatureAvailability.ENABLED)
        val searchFeature = FindStationFeature.SearchFeature(FeatureAvailability.ENABLED)

        val mapFeature = FindStationMapFeature(
            CircleShadowHelper<FindStationMapFeature.TruckFeature>().add(FindStationMapFeature.TruckFeature(if (isTruckEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED)),
            CircleShadowHelper<FindStationMapFeature.AdBlueFeature>().add(FindStationMapFeature.AdBlueFeature(if (isAdBlueEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED))
        )

        return builder.add(FindStationFeature(
            CircleShadowHelper<FindStationFeature.FilterFeature>().add(filterFeature),
            CircleShadowHelper<FindStationFeature.SearchFeature>().add(searchFeature),
            CircleShadowHelper<FindStationMapFeature>().add(mapFeature)
        ))
    }

    /**
     * Setting the configuration and recomputing before subscribing means the first build() already
     * reflects the current configuration, with no card notification needed.
     */
    fun configure() {
        setAppConfiguration((configuration.appConfigurationComponent as AppConfigurationProvider).currentAppConfiguration())
        handleObservedParametersChanged()

        // Each notification first stores the card result and then recomputes, and each of the two
        // steps takes the lock on its own.
        configuration.registeredPaymentMethodTypeComponent.availableOKCardTypes(observerKey = paymentMethodTypeObserverKey).onNotification(Dispatchers.Main) {
            // Either card type counts: [digitalOKCard] gives true, and an empty list gives false.
            setHasBusinessCard(it.contains(OkCard.OKCardType.business) || it.contains(
                OkCard.OKCardType.digitalOKCard
            ))
            handleObservedParametersChanged()
        }
    }

    @Synchronized
    fun setAppConfiguration(appConfiguration: AppConfiguration?) {
        this.appConfiguration = appConfiguration
    }

    @Synchronized
    fun setHasBusinessCard(hasBusinessCard: Boolean) {
        this.hasBusinessCard = hasBusinessCard
    }

    class Configuration(
        var appConfigurationComponent: AppConfigurationComponent,
        var registeredPaymentMethodTypeComponent: RegisteredPaymentMethodTypeComponentInterface,
    )
}
