package dk.brarono.okbilistkit.features.features

import featurekit.Feature
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * The payment page: which payment methods it offers, and how an OK card is authenticated.
 */
data class PaymentFeature(
    val okCardFeature: OKCardFeature,
    val digitalCardFeature: DigitalCardFeature,
    val mobilePayFeature: MobilePayFeature,
    val giftCardFeature: GiftCardFeature,
    val coopFeature: CoopFeature
) : Feature {

    data class OKCardFeature(
        val availability: FeatureAvailability,
        val authentication: OKCardAuthentication
    ) : Feature {
        /** Consumers authenticate with their CPR number, business users with their CVR number. */
        enum class OKCardAuthentication { cpr, cvr }
    }

    data class DigitalCardFeature(val availability: FeatureAvailability) : Feature

    data class MobilePayFeature(val availability: FeatureAvailability) : Feature

    data class GiftCardFeature(val availability: FeatureAvailability) : Feature

    data class CoopFeature(val availability: FeatureAvailability) : Feature
}
