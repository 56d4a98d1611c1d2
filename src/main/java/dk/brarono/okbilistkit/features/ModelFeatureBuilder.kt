/*
 * Assembles the model-level feature from eight sub-feature builders, most of them constructed from
 * the shared appConfigurationComponent in Configuration. As in AppFeatureBuilder, an init
 * coroutine on the main dispatcher collects feature flags and passes each update to the parking
 * builder. This class also observes registered payment method types: when the available OK card
 * types change, it logs the change and passes the list to the stations builder. build() and that
 * callback are both synchronized on this instance, so a card-type change cannot run while a
 * ModelFeature is being assembled.
 */
package dk.brarono.okbilistkit.features

import app.bindings.AppConfigurationComponent
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentObserverInterface
import dk.brarono.okbilistkit.features.feature_builders.CoopFeatureBuilder
import dk.brarono.okbilistkit.features.feature_builders.FAQFeatureBuilder
import dk.brarono.okbilistkit.features.feature_builders.ParkingFeatureBuilder
import dk.brarono.okbilistkit.features.feature_builders.PaymentMethodFeatureBuilder
import dk.brarono.okbilistkit.features.feature_builders.ReceiptFeatureBuilder
import dk.brarono.okbilistkit.features.feature_builders.SponsorClubFeatureBuilder
import dk.brarono.okbilistkit.features.feature_builders.StationsFeatureBuilder
import dk.brarono.okbilistkit.features.feature_builders.WashFeatureBuilder
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging2.Logger2
import app.common.ObserverKey

class ModelFeatureBuilder(private val configuration: Configuration) :
    AutomaticCameraLabel(),
    RegisteredPaymentMethodTypeComponentObserverInterface {
    private val observerKey = ObserverKey()
    private val builder = CircleShadowHelper<ModelFeature>()

    private val faqFeatureBuilder =
        FAQFeatureBuilder(FAQFeatureBuilder.Configuration(appConfigurationComponent = configuration.appConfigurationComponent))
    private val paymentMethodFeatureBuilder = PaymentMethodFeatureBuilder(
        PaymentMethodFeatureBuilder.Configuration(
            appConfigurationComponent = configuration.appConfigurationComponent
        )
    )
    private val coopFeatureBuilder =
        CoopFeatureBuilder(CoopFeatureBuilder.Configuration(configuration.appConfigurationComponent))
    private val sponsorClubFeatureBuilder =
        SponsorClubFeatureBuilder(SponsorClubFeatureBuilder.Configuration(appConfigurationComponent = configuration.appConfigurationComponent))
    private val stationsFeatureBuilder =
        StationsFeatureBuilder(StationsFeatureBuilder.Configuration(configuration.appConfigurationComponent))
    /**
     * These receipt and parking builders are separate instances from the ones AppFeatureBuilder
     * creates. Flag updates reach each parking builder through its own collector.
     */
    private val receiptFeatureBuilder = ReceiptFeatureBuilder(ReceiptFeatureBuilder.Configuration())

    /**
     * Internal, so it is visible within the module; it is the only builder here that init feeds
     * with flag updates.
     */
    internal val parkingFeatureBuilder = ParkingFeatureBuilder(
        ParkingFeatureBuilder.Configuration(
            appConfigurationComponent = configuration.appConfigurationComponent
        )
    )

    private val washFeatureBuilder = WashFeatureBuilder(
        WashFeatureBuilder.Configuration(
            appConfigurationComponent = configuration.appConfigurationComponent
        )
    )

    /**
     * Runs after the property initializers, so the parking builder already exists before the first
     * emission. Because collect suspends, each flag set is handled in order.
     */
    init {
        // Forwards feature flag updates to the parking feature
        CoroutineScope(Dispatchers.Main).launch {
            configuration
                .featureFlagComponent
                .featureFlagsFlow(false)
                .collect {
                    parkingFeatureBuilder.handleUpdated(it)
                }
        }
    }

    fun configure() {}

    /**
     * Each call creates a new ModelFeature from the current sub-builder results, and the argument
     * order must match ModelFeature's constructor. The lock keeps it from overlapping with
     * changedAvailableOKCardTypes.
     */
    @Synchronized override fun build(): FeatureHolder<ModelFeature> =
        builder.create(
            ModelFeature(
                faqFeatureBuilder.build(),
                paymentMethodFeatureBuilder.build(),
                coopFeatureBuilder.build(),
                sponsorClubFeatureBuilder.build(),
                stationsFeatureBuilder.build(),
                receiptFeatureBuilder.build(),
                parkingFeatureBuilder.build(),
                washFeatureBuilder.build()
            )
        )

    /**
     * Shares the instance lock with build(), so the stations builder is not updated from this path
     * while a build is in progress. The list, even if empty, is passed through unchanged after the
     * "[Filters]" log line.
     */
    @Synchronized
    override fun changedAvailableOKCardTypes(okCardTypes: List<OkCard.OKCardType>) {
        Logger2.AutoStartLogger.log("[Filters]")
        stationsFeatureBuilder.changedAvailableOKCardTypes(okCardTypes)
    }

    /**
     * Carries only two dependencies; unlike AppFeatureBuilder's Configuration, it has no payment
     * method type or settings component.
     */
    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
        val featureFlagComponent: FeatureFlagRepository,
    )
}
