/*
 * Assembles the payment feature set, switching three optional methods and the OK card
 * authentication kind by app configuration. configure(), run from the constructor, subscribes to
 * configuration changes. Each notification on the main dispatcher rewrites the four fields
 * together and calls invalidate(). build() reads those fields under the instance lock and wraps a
 * new PaymentFeature in the shared builder. Before the first notification, MobilePay, gift card
 * and Coop are disabled and authentication is cpr.
 */
package dk.brarono.okbilistkit.features.pageBuilders

import dk.brarono.okbilistkit.features.features.PaymentFeature
import dk.brarono.sharedapplication.AppConfiguration

import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import featurekit.AutomaticCameraLabel as HeartRateZoneLabels

import kotlinx.coroutines.Dispatchers

import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider

import shape.dk.featurekitandroid.FeatureAvailability

class PaymentFeatureBuilder(private val configuration: Configuration) : HeartRateZoneLabels() {
    private var appConfiguration: AppConfiguration? = null
    private var coopEnabled: Boolean = false
    private var giftCardEnabled: Boolean = false
    private var mobilePayEnabled: Boolean = false
    private var okCardAuthenticationMethod : PaymentFeature.OKCardFeature.OKCardAuthentication = PaymentFeature.OKCardFeature.OKCardAuthentication.cpr
    private val builder = CircleShadowHelper<PaymentFeature>()

    init {
        configure()
    }

    @Synchronized
    override fun build() : FeatureHolder<*> {
        // OK card and digital card are enabled in every configuration; only the authentication
        // kind varies.
        val okCardFeature = PaymentFeature.OKCardFeature(
            availability = FeatureAvailability.ENABLED,
            authentication =  okCardAuthenticationMethod
        )

        val digitalCardFeature = PaymentFeature.DigitalCardFeature(
            availability = FeatureAvailability.ENABLED
        )

        val mobilePayFeature =  PaymentFeature.MobilePayFeature(
            availability = if (mobilePayEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED
        )

        val giftCardFeature =  PaymentFeature.GiftCardFeature(
            availability = if (giftCardEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED
        )

        val coopFeature =  PaymentFeature.CoopFeature(
            availability = if (coopEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED
        )

        return builder.add(PaymentFeature(
            okCardFeature = okCardFeature,
            digitalCardFeature = digitalCardFeature,
            mobilePayFeature = mobilePayFeature,
            giftCardFeature = giftCardFeature,
            coopFeature = coopFeature
        ))
    }

    @Synchronized
    fun configure() {
        (configuration.appConfigurationComponent as AppConfigurationProvider).observeAppConfiguration().onNotification(Dispatchers.Main) {
            // The outer @Synchronized covers only the registration, so the writes take a lock
            // again here when each notification arrives, keeping the four fields and invalidate()
            // in one step.
            synchronized(this) {
                when (it) {
                    // Example: switching to consumer enables MobilePay, gift card and Coop, and
                    // sets authentication to cpr.
                    AppConfiguration.consumer -> {
                        coopEnabled = true
                        mobilePayEnabled = true
                        giftCardEnabled = true
                        okCardAuthenticationMethod = PaymentFeature.OKCardFeature.OKCardAuthentication.cpr
                    }
                    // Business turns all three optional methods off and uses cvr for the OK card.
                    AppConfiguration.business -> {
                        coopEnabled = false
                        mobilePayEnabled = false
                        giftCardEnabled = false
                        okCardAuthenticationMethod = PaymentFeature.OKCardFeature.OKCardAuthentication.cvr
                    }
                }
                // Called inside the lock, after all four fields are set.
                invalidate()
            }
        }
    }

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
    )
}
