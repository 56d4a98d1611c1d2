/*
 * Builds a parking feature whose availability depends on the app configuration. For non-consumer
 * configurations, it also depends on a business setting or on feature flags. configure runs at
 * construction and handleUpdated runs when flags arrive. Both launch async work that subscribes to
 * configuration notifications on a dispatcher made from executor. Each callback writes
 * parkingFeatureEnabled under the builder's lock and then calls invalidate, and the synchronized
 * build reads the field under the same lock.
 */
package dk.brarono.okbilistkit.features.feature_builders

import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import app.bindings.AppConfigurationComponent as DefaultAppConfigurationComponent
import coroutinescope.CoroutineLauncher
import dk.brarono.okbilistkit.features.features.ParkingFeature
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

class ParkingFeatureBuilder(
    private val configuration: Configuration,
) : AutomaticCameraLabel() {

    /**
     * False until a callback sets it, so earlier builds return DISABLED.
     */
    private var parkingFeatureEnabled = false

    private val builder = CircleShadowHelper<ParkingFeature>()

    init {
        configure()
    }

    @Synchronized
    override fun build(): FeatureHolder<ParkingFeature> = builder.add(
        ParkingFeature(
            if (parkingFeatureEnabled) {
                FeatureAvailability.ENABLED
            } else {
                FeatureAvailability.DISABLED
            },
        ),
    )

    fun configure() {
        async {
            (configuration.appConfigurationComponent as DefaultAppConfigurationComponent).configurationPromise()
                .onNotification(
                    CoroutineLauncher.asDispatcher(
                        executor,
                    ),
                ) { configuration ->
                    when (configuration) {
                        // A consumer configuration always enables parking, whatever the business
                        // setting or flags say.
                        AppConfiguration.consumer -> {
                            synchronized(this@ParkingFeatureBuilder) { parkingFeatureEnabled = true }
                            invalidate()
                        }

                        else -> {
                            // Read before taking the lock, so the lock is held only for the
                            // assignment. Unlike handleUpdated, this path can turn parking off
                            // again when the business setting is false.
                            val businessEnabled = AppContext.config().isParkingForBusinessEnabled
                            synchronized(this@ParkingFeatureBuilder) { parkingFeatureEnabled = businessEnabled }
                            invalidate()
                        }
                    }
                }
        }
    }

    fun handleUpdated(
        featureFlags: List<FeatureFlag>,
    ) {
        // Each call passes onNotification a new callback that captures this call's featureFlags.
        async {
            (configuration.appConfigurationComponent as DefaultAppConfigurationComponent).configurationPromise()
                .onNotification(
                    CoroutineLauncher.asDispatcher(
                        executor,
                    ),
                ) { configuration ->
                    when (configuration) {
                        AppConfiguration.consumer -> {
                            synchronized(this@ParkingFeatureBuilder) { parkingFeatureEnabled = true }
                            invalidate()
                        }

                        else -> {
                            // Once enabled, the feature flags do not disable parking again.
                            synchronized(this@ParkingFeatureBuilder) {
                                // Example: flags containing parkingBusiness set the field to true.
                                // A later call with an empty list finds it already true and leaves
                                // it unchanged. Only the business-setting path in configure can
                                // set it back to false.
                                if (!parkingFeatureEnabled) {
                                    parkingFeatureEnabled = featureFlags.contains(FeatureFlag.parkingBusiness)
                                }
                            }
                            invalidate()
                        }
                    }
                }
        }
    }

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
    )
}
