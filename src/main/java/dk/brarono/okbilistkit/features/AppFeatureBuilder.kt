/*
 * Assembles the app-level feature from a set of sub-feature builders, all configured from the one
 * Configuration passed in. The builders are created in declaration order, so the receipt builder
 * exists before the station popover and user builders that receive it, and the user builder is
 * created last among the builders it takes. An init block then collects feature flags on the main
 * dispatcher and passes each update to the parking builder. Demo-mode callbacks are posted to
 * ComponentKit's main executor and forwarded to the settings builder. build() gathers each
 * sub-builder's result into one AppFeature and wraps it through the CircleShadowHelper.
 */
package dk.brarono.okbilistkit.features

import app.bindings.AppConfigurationComponent
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoModeAvailableObserverInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface
import dk.brarono.okbilistkit.features.feature_builders.ParkingFeatureBuilder
import dk.brarono.okbilistkit.features.feature_builders.ReceiptFeatureBuilder
import dk.brarono.okbilistkit.features.pageBuilders.FindStationFeatureBuilder
import dk.brarono.okbilistkit.features.pageBuilders.MyOkFeatureBuilder
import dk.brarono.okbilistkit.features.pageBuilders.PaymentFeatureBuilder
import dk.brarono.okbilistkit.features.pageBuilders.ProfileFeatureBuilder
import dk.brarono.okbilistkit.features.pageBuilders.SettingsFeatureBuilder
import dk.brarono.okbilistkit.features.pageBuilders.StationPopoverFeatureBuilder
import dk.brarono.okbilistkit.features.pageBuilders.UserFeatureBuilder
import dk.brarono.okbilistkit.features.pageBuilders.UserPreferencesFeatureBuilder
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.ObserverKey

class AppFeatureBuilder(private val configuration: Configuration) :
    AutomaticCameraLabel(),
    AppDemoModeAvailableObserverInterface {
    private val observerKey = ObserverKey()
    private val builder = CircleShadowHelper<AppFeature>()

    private val findStationFeatureBuilder = FindStationFeatureBuilder(
        FindStationFeatureBuilder.Configuration(
            appConfigurationComponent = configuration.appConfigurationComponent,
            registeredPaymentMethodTypeComponent = configuration.paymentMethodTypeComponent,
        )
    )
    /**
     * Public rather than private so code outside this class can reach it; it is also the only
     * target of the four demo-mode callbacks below.
     */
    val settingsFeatureBuilder = SettingsFeatureBuilder(
        SettingsFeatureBuilder.Configuration(
            appConfigurationComponent = configuration.appConfigurationComponent
        )
    )

    /**
     * Internal, so it is visible within the module; it is the only builder here that receives
     * feature-flag updates from init.
     */
    internal val parkingFeatureBuilder = ParkingFeatureBuilder(
        ParkingFeatureBuilder.Configuration(
            appConfigurationComponent = configuration.appConfigurationComponent
        )
    )

    /**
     * One receipt builder instance is shared: it is passed into the station popover and user
     * builders and is also built directly in build(), so all three paths use the same builder.
     */
    private val receiptFeatureBuilder = ReceiptFeatureBuilder(ReceiptFeatureBuilder.Configuration())
    private val paymentFeatureBuilder = PaymentFeatureBuilder(
        PaymentFeatureBuilder.Configuration(
            appConfigurationComponent = configuration.appConfigurationComponent
        )
    )
    private val stationPopoverFeatureBuilder = StationPopoverFeatureBuilder(
        StationPopoverFeatureBuilder.Configuration(
            appConfigurationComponent = configuration.appConfigurationComponent,
            applicationSettingsComponent = configuration.applicationSettingsComponent,
            registeredPaymentMethodTypeComponentProtocol = configuration.paymentMethodTypeComponent,
            receiptFeatureBuilder = receiptFeatureBuilder
        )
    )
    private val userPreferencesFeatureBuilder =
        UserPreferencesFeatureBuilder(UserPreferencesFeatureBuilder.Configuration(configuration.appConfigurationComponent))
    private val profileFeatureBuilder =
        ProfileFeatureBuilder(ProfileFeatureBuilder.Configuration(configuration.appConfigurationComponent))
    private val myOkFeatureBuilder =
        MyOkFeatureBuilder(MyOkFeatureBuilder.Configuration(configuration.appConfigurationComponent))

    /**
     * Kotlin rejects an initializer that reads a property declared below it, so this must stay
     * after the six builders it takes.
     */
    private val userFeatureBuilder = UserFeatureBuilder(
        UserFeatureBuilder.Configuration(
            userPreferencesFeatureBuilder,
            receiptFeatureBuilder,
            paymentFeatureBuilder,
            profileFeatureBuilder,
            parkingFeatureBuilder,
            myOkFeatureBuilder
        )
    )

    init {
        // Forwards feature flag updates to the parking feature
        CoroutineScope(Dispatchers.Main).launch {
            // Runs after every property initializer above, so parkingFeatureBuilder is already set
            // when the first flag value arrives; collect suspends, so emissions are handled one at
            // a time on the main dispatcher.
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
     * Each demo-mode callback posts its work to the main executor instead of calling the settings
     * builder inline, so the settings builder receives these calls there whatever thread the
     * caller is on.
     */
    override fun appDemoModeBecameAvailable() {
        ComponentKit.getMainExecutor().execute { settingsFeatureBuilder.appDemoModeBecameAvailable() }
    }

    override fun appDemoModeBecameUnavailable() {
        ComponentKit.getMainExecutor().execute { settingsFeatureBuilder.appDemoModeBecameUnavailable() }
    }

    override fun appDemoModeDisabled() {
        ComponentKit.getMainExecutor().execute { settingsFeatureBuilder.appDemoModeDisabled() }
    }

    override fun appDemoModeEnabled() {
        ComponentKit.getMainExecutor().execute { settingsFeatureBuilder.appDemoModeEnabled() }
    }

    @Synchronized override fun build(): FeatureHolder<AppFeature> =
        builder.create(
            AppFeature(
                findStationFeatureBuilder.build(),
                settingsFeatureBuilder.build(),
                stationPopoverFeatureBuilder.build(),
                receiptFeatureBuilder.build(),
                userFeatureBuilder.build(),
                parkingFeatureBuilder.build()
            )
        )

    /**
     * Holds the dependencies given to the builders; appConfigurationComponent is read by every
     * sub-builder that takes a configuration component.
     */
    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
        val paymentMethodTypeComponent: RegisteredPaymentMethodTypeComponentInterface,
        val featureFlagComponent: FeatureFlagRepository,
    ) {
        // Readable from outside but settable only inside Configuration; it starts as null and is
        // passed to the station popover builder with whatever value it has when AppFeatureBuilder
        // is constructed.
        var applicationSettingsComponent: AppConfigurationModule? = null
            private set
    }
}
