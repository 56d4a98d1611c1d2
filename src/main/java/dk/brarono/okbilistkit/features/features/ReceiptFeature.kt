/*
 * Forms a feature tree for receipts. ReceiptFeature holds one details holder, ReceiptDetails holds
 * one holder per receipt field, and each nested field type carries only a FeatureAvailability.
 * Every holder is FeatureHolder<*>, so nothing here ties a holder to its matching nested type.
 */
package dk.brarono.okbilistkit.features.features

import featurekit.Feature
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * Which details a receipt shows.
 */
data class ReceiptFeature(
    val details: FeatureHolder<*>
) : Feature {

    data class ReceiptDetails(
        val amount: FeatureHolder<*>,
        val amountPrice: FeatureHolder<*>,
        val totalPrice: FeatureHolder<*>,
        val paymentMethod: FeatureHolder<*>,
        val sponsorClub: FeatureHolder<*>,
        val coopBonus: FeatureHolder<*>,
        val date: FeatureHolder<*>
    ) : Feature {
        /**
         * These seven types have the same shape, one availability each. Only their type tells the
         * fields apart.
         */
        data class Amount(val availability: FeatureAvailability) : Feature
        data class AmountPrice(val availability: FeatureAvailability) : Feature
        data class TotalPrice(val availability: FeatureAvailability) : Feature
        data class PaymentMethod(val availability: FeatureAvailability) : Feature
        data class SponsorClub(val availability: FeatureAvailability) : Feature
        data class CoopBonus(val availability: FeatureAvailability) : Feature
        data class Date(val availability: FeatureAvailability) : Feature
    }
}
