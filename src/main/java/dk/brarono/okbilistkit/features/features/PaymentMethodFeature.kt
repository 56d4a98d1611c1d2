/*
 * Describes payment methods as a tree of feature flags. The top level stores three untyped
 * FeatureHolders and exposes typed views of them through casting getters. Nested data classes give
 * each method and card kind an availability, plus further holders for its sub-features. The
 * holders' contents are not checked when the tree is built.
 */
package dk.brarono.okbilistkit.features.features

import featurekit.Feature
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * The payment methods the app offers (OK cards, MobilePay, payment cards) and what each allows.
 */
data class PaymentMethodFeature(
    val paymentOKCardFeature: FeatureHolder<*>,
    val mobilePayFeature: FeatureHolder<*>,
    val paymentCardFeature: FeatureHolder<*>
) : Feature {

    /** The OK card, MobilePay and payment card features, as their holders are read. */
    @Suppress("UNCHECKED_CAST")
    val okCard: FeatureHolder<OKCardFeature>
        get() = paymentOKCardFeature as FeatureHolder<OKCardFeature>

    /**
     * This cast cannot fail, because generic type arguments are erased at runtime. If
     * mobilePayFeature holds something other than a MobilePayFeature, the error appears only where
     * a caller uses the held value as one.
     */
    @Suppress("UNCHECKED_CAST")
    val mobilePay: FeatureHolder<MobilePayFeature>
        get() = mobilePayFeature as FeatureHolder<MobilePayFeature>

    /**
     * The cast is redone on every read and nothing is cached. paymentCardFeature must hold a
     * PaymentCardFeature for callers to use this view.
     */
    @Suppress("UNCHECKED_CAST")
    val paymentCard: FeatureHolder<PaymentCardFeature>
        get() = paymentCardFeature as FeatureHolder<PaymentCardFeature>

    /** Which purchases a payment method can pay for. */
    data class TransactionType(
        val fuel: FeatureHolder<*>,
        val wash: FeatureHolder<*>
    ) : Feature {
        // No typed getter for the fuel and wash holders is declared here, so code reading them has
        // to cast them itself.
        data class FuelFeature(val availability: FeatureAvailability) : Feature
        data class WashFeature(val availability: FeatureAvailability) : Feature
    }

    /**
     * Holds the overall OK card availability and one untyped holder per card kind.
     * okCardAuthenticationMethod is nullable, so readers must handle null.
     */
    data class OKCardFeature(
        val availability: FeatureAvailability,
        val okConsumerCardFeature: FeatureHolder<*>,
        val okCardGiftcardFeature: FeatureHolder<*>,
        val okCardBusinessFeature: FeatureHolder<*>,
        val okCardTruckFeature: FeatureHolder<*>,
        val okCardDigitalFeature: FeatureHolder<*>,
        val okCardAuthenticationMethod: OKCardAuthentication?
    ) : Feature {
        /**
         * Returns the availability property unchanged. As a function it compiles to a JVM method
         * named availability, separate from the property's getAvailability getter, so the two do
         * not clash.
         */
        fun availability(): FeatureAvailability = availability

        /** Consumers authenticate with their CPR number, business users with their CVR number. */
        enum class OKCardAuthentication { cpr, cvr }

        /**
         * The five card-kind classes from here on have the same seven fields, but they are
         * separate classes. A field added to one is not added to the others, and data class equals
         * never treats instances of two kinds as equal.
         */
        data class OKConsumerCardFeature(
            val availability: FeatureAvailability,
            val transactionType: FeatureHolder<*>,
            val cardNumberFeature: FeatureHolder<*>,
            val cardNameFeature: FeatureHolder<*>,
            val cardReceiptEmailFeature: FeatureHolder<*>,
            val deleteFeature: FeatureHolder<*>,
            val pinSettingsFeature: FeatureHolder<*>
        ) : Feature

        data class OKGiftcardFeature(
            val availability: FeatureAvailability,
            val transactionType: FeatureHolder<*>,
            val cardNumberFeature: FeatureHolder<*>,
            val cardNameFeature: FeatureHolder<*>,
            val cardReceiptEmailFeature: FeatureHolder<*>,
            val deleteFeature: FeatureHolder<*>,
            val pinSettingsFeature: FeatureHolder<*>
        ) : Feature

        data class OKBusinessCardFeature(
            val availability: FeatureAvailability,
            val transactionType: FeatureHolder<*>,
            val cardNumberFeature: FeatureHolder<*>,
            val cardNameFeature: FeatureHolder<*>,
            val cardReceiptEmailFeature: FeatureHolder<*>,
            val deleteFeature: FeatureHolder<*>,
            val pinSettingsFeature: FeatureHolder<*>
        ) : Feature

        data class OKTruckCardFeature(
            val availability: FeatureAvailability,
            val transactionType: FeatureHolder<*>,
            val cardNumberFeature: FeatureHolder<*>,
            val cardNameFeature: FeatureHolder<*>,
            val cardReceiptEmailFeature: FeatureHolder<*>,
            val deleteFeature: FeatureHolder<*>,
            val pinSettingsFeature: FeatureHolder<*>
        ) : Feature

        data class OKDigitalOKCardFeature(
            val availability: FeatureAvailability,
            val transactionType: FeatureHolder<*>,
            val cardNumberFeature: FeatureHolder<*>,
            val cardNameFeature: FeatureHolder<*>,
            val cardReceiptEmailFeature: FeatureHolder<*>,
            val deleteFeature: FeatureHolder<*>,
            val pinSettingsFeature: FeatureHolder<*>
        ) : Feature

        /**
         * These card sub-features belong to OKCardFeature. PaymentCardFeature declares distinct
         * classes with the same names, so code that matches one set's types will not match the
         * other's.
         */
        data class CardNumberFeature(val availability: FeatureAvailability) : Feature

        /** Whether the card's name is shown, and whether it can be edited. */
        data class CardNameFeature(
            val availability: FeatureAvailability,
            val editAvailability: FeatureAvailability
        ) : Feature

        data class CardReceiptEmailFeature(val availability: FeatureAvailability) : Feature
        data class DeleteFeature(val availability: FeatureAvailability) : Feature
        data class PinSettingsFeature(val availability: FeatureAvailability) : Feature
    }

    /**
     * Unlike the card features, it has no card sub-features, only an availability and a
     * transactionType holder.
     */
    data class MobilePayFeature(
        val availability: FeatureAvailability,
        val transactionType: FeatureHolder<*>
    ) : Feature {
        fun availability(): FeatureAvailability = availability
    }

    /**
     * Uses the same field layout as the OK card kinds, but is declared directly under
     * PaymentMethodFeature and is read through the paymentCard getter.
     */
    data class PaymentCardFeature(
        val availability: FeatureAvailability,
        val transactionType: FeatureHolder<*>,
        val cardNumberFeature: FeatureHolder<*>,
        val cardNameFeature: FeatureHolder<*>,
        val cardReceiptEmailFeature: FeatureHolder<*>,
        val deleteFeature: FeatureHolder<*>,
        val pinSettingsFeature: FeatureHolder<*>
    ) : Feature {
        fun availability(): FeatureAvailability = availability

        data class CardNumberFeature(val availability: FeatureAvailability) : Feature

        /** Whether the card's name is shown, and whether it can be edited. */
        data class CardNameFeature(
            val availability: FeatureAvailability,
            val editAvailability: FeatureAvailability
        ) : Feature

        /**
         * Each of these three carries only an availability flag, with no nested holders.
         */
        data class CardReceiptEmailFeature(val availability: FeatureAvailability) : Feature
        data class DeleteFeature(val availability: FeatureAvailability) : Feature
        data class PinSettingsFeature(val availability: FeatureAvailability) : Feature
    }
}
