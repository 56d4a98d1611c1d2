/*
 * Builds the user preferences feature, whose sponsor club and co-op membership switches are set
 * only by the app configuration stream subscribed to from init. The callback updates both flags
 * under the lock and then invalidates. build() derives the parent availability from the flags, so
 * before the first notification the parent and both children report DISABLED.
 */
package dk.brarono.okbilistkit.features.pageBuilders

import dk.brarono.okbilistkit.features.features.UserPreferencesFeature
import dk.brarono.sharedapplication.AppConfiguration
import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import kotlinx.coroutines.Dispatchers
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

class UserPreferencesFeatureBuilder(private val configuration: Configuration) : AutomaticCameraLabel() {

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent
    )

    private val builder = CircleShadowHelper<UserPreferencesFeature>()
    private var sponsorClubEnabled: Boolean = false
    private var coopMembershipEnabled: Boolean = false

    init {
        configure()
    }

    /**
     * The parent is ENABLED exactly when at least one child flag is true.
     */
    private fun hasEnabledFeatures(): Boolean {
        return sponsorClubEnabled || coopMembershipEnabled
    }

    @Synchronized
    override fun build(): FeatureHolder<*> {
        // For example, business sets both flags to false, so the parent and both children are
        // DISABLED; consumer sets both to true, so all three are ENABLED.
        val availability: FeatureAvailability = if (hasEnabledFeatures()) {
            FeatureAvailability.ENABLED
        } else {
            FeatureAvailability.DISABLED
        }

        val sponsorClubFeature = UserPreferencesFeature.SponsorClubFeature(if (sponsorClubEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED)
        val coopMembershipFeature = UserPreferencesFeature.CoopMembershipFeature(if (coopMembershipEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED)

        return builder.wrap(
            UserPreferencesFeature(
                availability,
                sponsorClubFeature,
                coopMembershipFeature
            )
        )
    }

    /**
     * This method only registers the callback, which runs on Dispatchers.Main and takes the lock
     * itself; its configuration parameter shadows the constructor property.
     */
    @Synchronized
    fun configure() {
        (configuration.appConfigurationComponent as AppConfigurationProvider).appConfiguration()
            .onNotification(Dispatchers.Main) { configuration ->
                synchronized(this) {
                    when (configuration) {
                        AppConfiguration.business -> {
                            sponsorClubEnabled = false
                            coopMembershipEnabled = false
                        }

                        AppConfiguration.consumer -> {
                            sponsorClubEnabled = true
                            coopMembershipEnabled = true
                        }
                    }
                    this.invalidate()
                }
            }
    }
}
