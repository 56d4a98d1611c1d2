/*
 * Exposes a single MyOk feature whose availability follows the observed app configuration: enabled
 * for consumer, disabled for business. Construction subscribes once through configure(). Every
 * notification updates the flag and calls invalidate(), and build() reads the flag under the
 * instance lock.
 */
package dk.brarono.okbilistkit.features.pageBuilders

import dk.brarono.okbilistkit.features.features.MyOkFeature
import dk.brarono.sharedapplication.AppConfiguration

import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import featurekit.AutomaticCameraLabel as HeartRateZoneLabels

import kotlinx.coroutines.Dispatchers

import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider

import shape.dk.featurekitandroid.FeatureAvailability

class MyOkFeatureBuilder(private val configuration: Configuration) : HeartRateZoneLabels() {
    /**
     * Stays false, so build() reports DISABLED, until the first configuration notification
     * arrives.
     */
    private var myOkEnabled: Boolean = false
    private val builder = CircleShadowHelper<MyOkFeature>()

    init {
        configure()
    }

    @Synchronized
    override fun build() : FeatureHolder<*> {
        return builder.add(MyOkFeature(if (myOkEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED))
    }

    /**
     * The lock covers only the registration. The callback runs later on Dispatchers.Main,
     * after this method has returned.
     */
    @Synchronized
    fun configure() {
        (configuration.appConfigurationComponent as AppConfigurationProvider).observeAppConfiguration().onNotification(Dispatchers.Main) {
            // Each notification overwrites the previous value, so the latest configuration wins.
            when (it) {
                AppConfiguration.consumer -> myOkEnabled = true
                AppConfiguration.business -> myOkEnabled = false
            }
            // Called after every notification, even when the flag did not change.
            invalidate()
        }
    }

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
    )
}
