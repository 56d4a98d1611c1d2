/*
 * Provides an FAQ feature that carries the endpoint address matching the app configuration.
 * Construction subscribes to configuration notifications on the main dispatcher. Each notification
 * replaces the endpoint and calls invalidate, and build wraps the current endpoint in a new
 * FAQFeature.
 */
package dk.brarono.okbilistkit.features.feature_builders

import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationComponent as DefaultAppConfigurationComponent
import kotlinx.coroutines.Dispatchers
import dk.brarono.okbilistkit.features.features.FAQFeature
import dk.brarono.sharedapplication.AppConfiguration
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder

class FAQFeatureBuilder(
    private val configuration: Configuration,
) : AutomaticCameraLabel() {

    /**
     * Null until the first notification arrives, so an earlier build yields an FAQFeature with no
     * endpoint.
     */
    private var faqEndpoint: String? = null

    private val builder = CircleShadowHelper<FAQFeature>()

    init {
        configure()
    }

    @Synchronized
    override fun build(): FeatureHolder<*> = builder.add(
        FAQFeature(
            faqEndpoint,
        ),
    )

    @Synchronized
    fun configure() {
        (configuration.appConfigurationComponent as DefaultAppConfigurationComponent).configurationPromise()
            .onNotification(
                Dispatchers.Main,
            ) { configuration ->
                faqEndpoint = when (configuration) {
                    AppConfiguration.consumer -> {
                        "https://www.fuelportal.example/_layouts/portal/handlers/AppFaqService.asmx/GetFaq"
                    }

                    AppConfiguration.business -> {
                        "https://www.fuelportal.example/_layouts/portal/handlers/AppFaqService.asmx/GetErhvervFaq"
                    }
                }
                invalidate()
            }
    }

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
    )
}
