/*
 * Builds a fixed receipt feature tree and returns the result of the outer builder's add(). Seven
 * receipt detail availabilities, each an ENABLED constant, are each wrapped in their own
 * CircleShadowHelper and combined into ReceiptDetails and then ReceiptFeature. configure() has an
 * empty body, so no notification or configuration input changes what build() returns.
 */
package dk.brarono.okbilistkit.features.feature_builders

import dk.brarono.okbilistkit.features.features.ReceiptFeature
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

class ReceiptFeatureBuilder(
    private val configuration: Configuration?
) : AutomaticCameraLabel() {

    /**
     * All seven are vals fixed to ENABLED, so every build() produces the same availabilities.
     */
    private val amountAvailability = FeatureAvailability.ENABLED
    private val amountPriceAvailability = FeatureAvailability.ENABLED
    private val totalPriceAvailability = FeatureAvailability.ENABLED
    private val paymentMethodAvailability = FeatureAvailability.ENABLED
    private val sponsorClubAvailability = FeatureAvailability.ENABLED
    private val coopBonusAvailability = FeatureAvailability.ENABLED
    private val dateAvailability = FeatureAvailability.ENABLED

    class Configuration

    /**
     * Long-lived wrapper for the outer ReceiptFeature; every nested helper in build() is created
     * anew on each call.
     */
    private val builder: CircleShadowHelper<ReceiptFeature> = CircleShadowHelper()

    init {
        configure()
    }

    @Synchronized
    override fun build(): FeatureHolder<*> {
        // The seven detail holders go to ReceiptDetails by position, in this order: amount, amount
        // price, total price, payment method, sponsor club, coop bonus and date. Any reordering
        // must keep matching that constructor.
        return builder.add(
            ReceiptFeature(
                CircleShadowHelper<ReceiptFeature.ReceiptDetails>().add(
                    ReceiptFeature.ReceiptDetails(
                        CircleShadowHelper<ReceiptFeature.ReceiptDetails.Amount>().add(
                            ReceiptFeature.ReceiptDetails.Amount(amountAvailability)
                        ),
                        CircleShadowHelper<ReceiptFeature.ReceiptDetails.AmountPrice>().add(
                            ReceiptFeature.ReceiptDetails.AmountPrice(amountPriceAvailability)
                        ),
                        CircleShadowHelper<ReceiptFeature.ReceiptDetails.TotalPrice>().add(
                            ReceiptFeature.ReceiptDetails.TotalPrice(totalPriceAvailability)
                        ),
                        CircleShadowHelper<ReceiptFeature.ReceiptDetails.PaymentMethod>().add(
                            ReceiptFeature.ReceiptDetails.PaymentMethod(paymentMethodAvailability)
                        ),
                        CircleShadowHelper<ReceiptFeature.ReceiptDetails.SponsorClub>().add(
                            ReceiptFeature.ReceiptDetails.SponsorClub(sponsorClubAvailability)
                        ),
                        CircleShadowHelper<ReceiptFeature.ReceiptDetails.CoopBonus>().add(
                            ReceiptFeature.ReceiptDetails.CoopBonus(coopBonusAvailability)
                        ),
                        CircleShadowHelper<ReceiptFeature.ReceiptDetails.Date>().add(
                            ReceiptFeature.ReceiptDetails.Date(dateAvailability)
                        )
                    )
                )
            )
        )
    }

    /**
     * Has an empty body; init still calls it, so construction does nothing beyond setting the
     * fields.
     */
    fun configure() { }
}
