/*
 * Builds one profile feature, enabled under the consumer configuration and disabled under
 * business. configure() subscribes during construction. Each notification on the main dispatcher
 * sets the flag and calls invalidate(), and build() reads it under the instance lock.
 */
package dk.brarono.okbilistkit.features.pageBuilders

import dk.brarono.okbilistkit.features.features.ProfileFeature
import dk.brarono.sharedapplication.AppConfiguration

import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import featurekit.AutomaticCameraLabel as HeartRateZoneLabels

import kotlinx.coroutines.Dispatchers

import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider

import shape.dk.featurekitandroid.FeatureAvailability

class ProfileFeatureBuilder(private val configuration: Configuration) : HeartRateZoneLabels() {
    /**
     * Stays false, so build() reports DISABLED, until the first configuration notification.
     */
    private var profileEnabled: Boolean = false
    private val builder = CircleShadowHelper<ProfileFeature>()

    init {
        configure()
    }

    @Synchronized
    override fun build() : FeatureHolder<*> {
        return builder.add(ProfileFeature(availability = if (profileEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED))
    }

    /**
     * Holds the lock only while registering. The callback runs afterwards on Dispatchers.Main.
     */
    @Synchronized
    fun configure() {
        (configuration.appConfigurationComponent as AppConfigurationProvider).observeAppConfiguration().onNotification(Dispatchers.Main) {
            // The when covers consumer and business, and each notification overwrites the previous
            // value.
            when (it) {
                AppConfiguration.consumer -> profileEnabled = true
                AppConfiguration.business -> profileEnabled = false
            }
            // Runs after every notification, even if profileEnabled did not change.
            invalidate()
        }
    }

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
    )
}
