/*
 * Nests the station popover's features. The top type holds four FeatureHolder<*> values,
 * ProductFeatureGroup holds three product holders, and every leaf except PhoneFeature carries a
 * FeatureAvailability. ChangePaymentMethodFeature is both a switch and a group, with its own
 * availability beside the MobilePay holder.
 */
package dk.brarono.okbilistkit.features.features

import featurekit.Feature
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * The station popover: which products it sells, changing the payment method, the receipt and the
 * station's phone number.
 */
data class StationPopoverFeature(
    val productFeatureGroup: FeatureHolder<*>,
    val changePaymentMethodFeature: FeatureHolder<*>,
    val receiptFeature: FeatureHolder<*>,
    val phoneFeature: FeatureHolder<*>
) : Feature {

    data class ProductFeatureGroup(
        val gasFeature: FeatureHolder<*>,
        val truckGasFeature: FeatureHolder<*>,
        val washFeature: FeatureHolder<*>
    ) : Feature {
        data class GasFeature(val availability: FeatureAvailability) : Feature
        data class TruckGasFeature(val availability: FeatureAvailability) : Feature
        data class WashFeature(val availability: FeatureAvailability) : Feature
    }

    data class ChangePaymentMethodFeature(
        val availability: FeatureAvailability,
        val mobilePayPaymentFeature: FeatureHolder<*>
    ) : Feature {
        data class MobilePayPaymentFeature(val availability: FeatureAvailability) : Feature
    }

    /**
     * The only leaf holding data instead of an availability; the number may be null.
     */
    data class PhoneFeature(val phoneNumber: String?) : Feature
}
