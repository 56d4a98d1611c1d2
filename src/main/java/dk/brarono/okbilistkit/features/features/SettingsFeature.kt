package dk.brarono.okbilistkit.features.features

import featurekit.Feature
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * The settings page: which entries it shows, and the configuration-specific values it uses.
 */
data class SettingsFeature(
    val faqFeature: FeatureHolder<*>,
    val contactFeature: FeatureHolder<*>,
    val termsAndConditionsFeature: FeatureHolder<*>,
    val shareAppFeature: FeatureHolder<*>,
    val rateAppFeature: FeatureHolder<*>,
    val config: FeatureHolder<SettingsFeature.ConfigFeature>,
    val appDemo: FeatureHolder<AppDemoFeature>
) : Feature {

    data class FAQFeature(val availability: FeatureAvailability) : Feature
    data class ContactFeature(val availability: FeatureAvailability) : Feature
    data class TermsAndConditionsFeature(val availability: FeatureAvailability) : Feature
    data class ShareAppFeature(val availability: FeatureAvailability) : Feature
    data class RateAppFeature(val availability: FeatureAvailability) : Feature

    /**
     * The contact number, store id and terms file of the configuration, and the resource ids of
     * its icon and colours.
     */
    data class ConfigFeature(
        val phoneNumber: String?,
        val appIconDrawableResourceId: Int,
        val appStoreID: String?,
        val termsFilePath: String?,
        val backgroundColor: Int,
        val versionNumberColor: Int
    ) : Feature
}
