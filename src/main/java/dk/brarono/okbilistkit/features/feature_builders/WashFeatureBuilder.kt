/*
 * Produces a WashFeature for the feature holder and, from init, subscribes to the app
 * configuration promise on a dispatcher made from the inherited executor. Every delivered value is
 * stored under the instance lock and then triggers invalidate() through
 * handleObservedParametersChanged. Neither configuration branch alters any field, so build()
 * returns the same content whichever configuration arrives.
 */
package dk.brarono.okbilistkit.features.feature_builders

import androidx.compose.runtime.internal.StabilityInferred
import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import dk.brarono.okbilistkit.features.features.WashFeature
import dk.brarono.sharedapplication.AppConfiguration
import coroutinescope.CoroutineLauncher
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder

/**
 * Build always reports allowsVelteTecSubscriptions, which starts false and is only set at its
 * declaration.
 */
@StabilityInferred(parameters = 0)
class WashFeatureBuilder(
    val configuration: Configuration
) : AutomaticCameraLabel() {

    val builder = CircleShadowHelper<WashFeature>()
    private var allowsVelteTecSubscriptions = false

    /**
     * This defaults to consumer until the promise delivers a value.
     */
    var appConfiguration: AppConfiguration = AppConfiguration.consumer

    init {
        configure()
    }

    @Synchronized
    private fun handleObservedParametersChanged() {
        // Both branches are empty, so the switch has no effect and only invalidate() follows.
        when (appConfiguration) {
            AppConfiguration.consumer -> {
            }
            AppConfiguration.business -> {
            }
        }

        invalidate()
    }

    @Synchronized
    override fun build(): FeatureHolder<*> {
        return builder.add(WashFeature(allowsVelteTecSubscriptions))
    }

    @Synchronized
    fun configure() {
        (this.configuration.appConfigurationComponent as AppConfigurationProvider).appConfigurationPromise().onNotification(CoroutineLauncher.asDispatcher(this.executor)) { value ->
            synchronized(this) {
                appConfiguration = value
                handleObservedParametersChanged()
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent
    )
}
