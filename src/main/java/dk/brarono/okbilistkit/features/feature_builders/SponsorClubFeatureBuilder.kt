/*
 * Tracks whether sponsor clubs are available under the current app configuration and builds a
 * one-level feature tree from that value. configure(), run from init, registers a callback that
 * sets the availability under this object's monitor and then calls invalidate(). build() reads the
 * value under the same monitor.
 */
package dk.brarono.okbilistkit.features.feature_builders

import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import dk.brarono.okbilistkit.features.features.SponsorClubFeature
import dk.brarono.sharedapplication.AppConfiguration
import kotlinx.coroutines.Dispatchers
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * The component must also be an AppConfigurationProvider, or the cast in configure() throws during
 * construction.
 */
class SponsorClubFeatureBuilder (
    private val configuration: Configuration
) : AutomaticCameraLabel() {

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
    )

    private val builder: CircleShadowHelper<SponsorClubFeature> = CircleShadowHelper()

    /**
     * Stays UNKNOWN until the first consumer or business notification, so a build() before then
     * reports UNKNOWN.
     */
    private var sponsorClubsAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN

    init {
        configure()
    }
    @Synchronized
    override fun build(): FeatureHolder<*> {
        return builder.add(
            SponsorClubFeature(
                CircleShadowHelper<SponsorClubFeature.SponsorClubs>().add(
                    SponsorClubFeature.SponsorClubs(sponsorClubsAvailability)
                )
            )
        )
    }

    /*
          Setup builder with specific data from the client
       */
    @Synchronized
    fun configure() {
        (configuration.appConfigurationComponent as AppConfigurationProvider).notifications().onNotification(Dispatchers.Main) { newAppConfiguration ->
            synchronized(this) {
                // Any other configuration value matches no branch and keeps the previous
                // availability.
                when (newAppConfiguration) {
                    AppConfiguration.consumer -> {
                        sponsorClubsAvailability = FeatureAvailability.ENABLED
                    }
                    AppConfiguration.business -> {
                        sponsorClubsAvailability = FeatureAvailability.DISABLED
                    }
                }
                // Runs after every notification, handled or not, while the lock is still held.
                invalidate()
            }
        }
    }
}
