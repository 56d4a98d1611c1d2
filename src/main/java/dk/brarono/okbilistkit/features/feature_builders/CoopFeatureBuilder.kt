/*
 * Builds a Coop feature that holds a membership sub-feature and a campaign sub-feature, both
 * marked enabled or disabled from one flag. The constructor subscribes to the app configuration on
 * the main dispatcher. Each notification sets the flag and then calls invalidate. Every build
 * reads the flag as it stands at that moment.
 */
package dk.brarono.okbilistkit.features.feature_builders

import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationComponent as DefaultAppConfigurationComponent
import kotlinx.coroutines.Dispatchers
import dk.brarono.okbilistkit.features.features.CoopFeature
import dk.brarono.sharedapplication.AppConfiguration
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

class CoopFeatureBuilder(private val configuration: Configuration) :
    AutomaticCameraLabel() {

    /**
     * Starts false, so any build before the first configuration notification marks both
     * sub-features DISABLED.
     */
    private var coopEnabled = false

    private val builder = CircleShadowHelper<CoopFeature>()

    // Kept across builds, so the holders the Coop components subscribed to hear each new value.
    private val membershipBuilder = CircleShadowHelper<CoopFeature.CoopMembershipFeature>()

    /**
     * Reused on every build for the campaign sub-feature, like membershipBuilder.
     */
    private val campaignBuilder = CircleShadowHelper<CoopFeature.CoopCampaignFeature>()

    init {
        configure()
    }

    /**
     * Both sub-features take their availability from the same coopEnabled test, so they are always
     * enabled or disabled together.
     */
    override fun build(): FeatureHolder<*> = builder.add(
        CoopFeature(
            membershipBuilder
                .add(
                    CoopFeature.CoopMembershipFeature(
                        if (coopEnabled) {
                            FeatureAvailability.ENABLED
                        } else {
                            FeatureAvailability.DISABLED
                        },
                    ),
                ),
            campaignBuilder
                .add(
                    CoopFeature.CoopCampaignFeature(
                        if (coopEnabled) {
                            FeatureAvailability.ENABLED
                        } else {
                            FeatureAvailability.DISABLED
                        },
                    ),
                ),
        ),
    )

    fun configure() {
        (configuration.appConfigurationComponent as DefaultAppConfigurationComponent).configurationPromise()
            .onNotification(
                Dispatchers.Main,
            ) {
                // A configuration that matches neither branch leaves coopEnabled as it was, but
                // invalidate still runs.
                when (it) {
                    AppConfiguration.consumer -> {
                        coopEnabled = true
                    }

                    AppConfiguration.business -> {
                        coopEnabled = false
                    }
                }
                invalidate()
            }
    }

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
    )
}
