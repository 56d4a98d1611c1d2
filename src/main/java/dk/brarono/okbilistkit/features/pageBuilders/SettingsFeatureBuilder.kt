/*
 * Builds the settings page feature tree from two inputs: the app configuration stream, which sets
 * per-variant availabilities and config values, and demo-mode callbacks from the observer
 * interface. Every input handler updates private fields under the instance lock and then calls
 * invalidate(). build() reads those fields under the same lock and assembles a new SettingsFeature
 * on each call. configure() runs from init, so the configuration subscription exists from
 * construction. Until the first configuration arrives, the sub-feature availabilities stay UNKNOWN
 * and the config values stay null or 0.
 */
package dk.brarono.okbilistkit.features.pageBuilders

import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoModeAvailableObserverInterface
import dk.brarono.okbilistkit.features.features.AppDemoFeature
import dk.brarono.okbilistkit.features.features.SettingsFeature
import dk.brarono.sharedapplication.AppConfiguration
import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import app.bindings.AppContext
import kotlinx.coroutines.Dispatchers
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

class SettingsFeatureBuilder(private val configuration: Configuration) : AutomaticCameraLabel(), AppDemoModeAvailableObserverInterface {
    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent
    )

    private val builder = CircleShadowHelper<SettingsFeature>()
    /**
     * These availabilities start as UNKNOWN, and only the configuration callback in configure()
     * replaces them.
     */
    private var faqAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    private var contactAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    private var termsAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    private var shareAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    private var rateAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    private var externalNavigationAppAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN

    // config
    private var contactPhoneNumber: String? = null
    /**
     * appStoreID, termsFilePath and the three Int resource ids stay null or 0 until the first
     * configuration arrives; build() passes them into ConfigFeature unchanged, so a build before
     * then carries those defaults.
     */
    private var appStoreID: String? = null
    private var termsFilePath: String? = null
    private var appIcon: Int = 0
    private var versionNumberColor: Int = 0
    private var backgroundColor: Int = 0

    // demo
    private var isAppDemoModeAvailable: Boolean = false
    /**
     * The two demo flags change independently, so an enabled or disabled callback can arrive while
     * demo mode is unavailable; build() then still reports UNAVAILABLE but passes the enabled flag
     * along as its second argument.
     */
    private var isAppDemoModeEnabled: Boolean = false

    init {
        configure()
    }

    /**
     * Each demo callback changes one flag under the lock and invalidates; for example,
     * became-available followed by enabled gives ENABLED on the next build, and a later
     * became-unavailable gives UNAVAILABLE even though the enabled flag stays true.
     */
    @Synchronized
    override fun appDemoModeBecameAvailable() {
        this.isAppDemoModeAvailable = true
        this.invalidate()
    }

    @Synchronized
    override fun appDemoModeBecameUnavailable() {
        this.isAppDemoModeAvailable = false
        this.invalidate()
    }

    @Synchronized
    override fun appDemoModeDisabled() {
        this.isAppDemoModeEnabled = false
        this.invalidate()
    }

    @Synchronized
    override fun appDemoModeEnabled() {
        this.isAppDemoModeEnabled = true
        this.invalidate()
    }

    /**
     * Holding the instance lock means a build never mixes values from before and after one
     * configuration or demo callback, because those callbacks take the same lock.
     */
    @Synchronized
    override fun build(): FeatureHolder<SettingsFeature> {
        val faqFeature = SettingsFeature.FAQFeature(availability = faqAvailability)
        val contactFeature = SettingsFeature.ContactFeature(availability = contactAvailability)
        val termsAndConditionsFeature = SettingsFeature.TermsAndConditionsFeature(availability = termsAvailability)
        val shareAppFeature = SettingsFeature.ShareAppFeature(availability = shareAvailability)
        val rateAppFeature = SettingsFeature.RateAppFeature(availability = rateAvailability)
        val configFeature = SettingsFeature.ConfigFeature(
            phoneNumber = contactPhoneNumber,
            appIconDrawableResourceId = appIcon,
            appStoreID = appStoreID,
            termsFilePath = termsFilePath,
            backgroundColor = backgroundColor,
            versionNumberColor = versionNumberColor
        )
        // Unlike the other sub-features, demo availability is never UNKNOWN: UNAVAILABLE without
        // the demo card (also before any callback), ENABLED only once the user has turned demo
        // mode on, DISABLED while it is available but off.
        val appDemoFeature = AppDemoFeature(
            if (!isAppDemoModeAvailable) FeatureAvailability.UNAVAILABLE
            else if (isAppDemoModeEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED,
            isAppDemoModeEnabled
        )
        // The outer feature is wrapped by the shared builder field, while each sub-feature gets a
        // new CircleShadowHelper instance on every build.
        return builder.wrap(
            SettingsFeature(
                faqFeature = CircleShadowHelper<SettingsFeature.FAQFeature>().wrap(faqFeature),
                contactFeature = CircleShadowHelper<SettingsFeature.ContactFeature>().wrap(contactFeature),
                termsAndConditionsFeature = CircleShadowHelper<SettingsFeature.TermsAndConditionsFeature>().wrap(termsAndConditionsFeature),
                shareAppFeature = CircleShadowHelper<SettingsFeature.ShareAppFeature>().wrap(shareAppFeature),
                rateAppFeature = CircleShadowHelper<SettingsFeature.RateAppFeature>().wrap(rateAppFeature),
                config = CircleShadowHelper<SettingsFeature.ConfigFeature>().wrap(configFeature),
                appDemo = CircleShadowHelper<AppDemoFeature>().wrap(appDemoFeature)
            )
        )
    }

    /**
     * This method only registers the listener, and the field updates happen later in the callback
     * on Dispatchers.Main; the cast throws ClassCastException if the component is not an
     * AppConfigurationProvider, and inside the lambda the name configuration means the received
     * AppConfiguration, not the constructor property.
     */
    @Synchronized
    fun configure() {
        (configuration.appConfigurationComponent as AppConfigurationProvider).appConfiguration().onNotification(Dispatchers.Main) { configuration ->
            synchronized(this) {
                // The callback can run after configure has returned, so it takes the lock itself;
                // for example, business sets share and rate to DISABLED and the other
                // availabilities to ENABLED, while consumer sets all of them to ENABLED.
                when (configuration) {
                    AppConfiguration.business -> {
                        faqAvailability = FeatureAvailability.ENABLED
                        contactAvailability = FeatureAvailability.ENABLED
                        termsAvailability = FeatureAvailability.ENABLED
                        shareAvailability = FeatureAvailability.DISABLED
                        rateAvailability = FeatureAvailability.DISABLED
                        externalNavigationAppAvailability = FeatureAvailability.ENABLED
                        // The phone number is resolved from string resources through AppContext
                        // when the callback runs, whereas the icon and both colours are stored as
                        // resource ids rather than resolved values.
                        contactPhoneNumber = AppContext.get().getString(R.string.ok_business_phone_number)
                        appStoreID = "com.example.stationfinder.business"
                        termsFilePath = "file:///android_asset/ok_terms_and_conditions_business.html"
                        appIcon = R.drawable.icon_setting_logo_business
                        backgroundColor = R.color.settings_background_color_business
                        versionNumberColor = R.color.settings_version_color_business
                    }

                    AppConfiguration.consumer -> {
                        faqAvailability = FeatureAvailability.ENABLED
                        contactAvailability = FeatureAvailability.ENABLED
                        termsAvailability = FeatureAvailability.ENABLED
                        shareAvailability = FeatureAvailability.ENABLED
                        rateAvailability = FeatureAvailability.ENABLED
                        externalNavigationAppAvailability = FeatureAvailability.ENABLED
                        contactPhoneNumber = AppContext.get().getString(R.string.ok_consumer_phone_number)
                        appStoreID = "com.example.stationfinder"
                        termsFilePath = "file:///android_asset/ok_terms_and_conditions.html"
                        appIcon = R.drawable.icon_setting_logo
                        backgroundColor = R.color.settings_background_color_private
                        versionNumberColor = R.color.settings_version_color_private
                    }
                }
                // This call sits after both branches, so every configuration notification
                // invalidates once, even when the values are unchanged.
                this.invalidate()
            }
        }
    }
}
