/*
 * Turns the app's current configuration into a tree of payment method availabilities. configure(),
 * called from init, registers a callback through notifications().onNotification on
 * Dispatchers.Main. Each consumer or business notification rewrites the nine mutable fields under
 * this object's monitor and then calls invalidate(). build() is synchronized on the same monitor;
 * it reads those fields and nests each feature object inside a CircleShadowHelper add() call,
 * putting the OK card types under one OKCardFeature, which joins MobilePay and the payment card in
 * a PaymentMethodFeature. Only each method's or card type's top-level availability and the OK card
 * authentication come from fields; every deeper availability is written as a constant in build().
 */
package dk.brarono.okbilistkit.features.feature_builders

import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import dk.brarono.okbilistkit.features.features.PaymentMethodFeature
import dk.brarono.sharedapplication.AppConfiguration
import kotlinx.coroutines.Dispatchers
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * The component in configuration.appConfigurationComponent must also be an
 * AppConfigurationProvider. configure() casts it with as, so any other component makes this
 * constructor throw ClassCastException. build() may be called before the first consumer or
 * business notification is handled, and it then reports every availability as UNKNOWN and a null
 * authentication method.
 */
class PaymentMethodFeatureBuilder(
    private val configuration: Configuration,
) : AutomaticCameraLabel() {

    /**
     * Stays null until a consumer or business notification arrives: consumer sets cpr and business
     * sets cvr. build() passes it to OKCardFeature unchanged, including when it is null.
     */
    private var okCardAuthenticationMethod: PaymentMethodFeature.OKCardFeature.OKCardAuthentication? = null

    /**
     * Wraps the outermost PaymentMethodFeature, and the value its add() returns is the result of
     * build().
     */
    private val builder: CircleShadowHelper<PaymentMethodFeature> = CircleShadowHelper()

    /**
     * All availability fields start UNKNOWN. Each handled configuration branch assigns every one
     * of them, so after a notification the values depend only on that configuration and never on
     * the one before. This field is ENABLED under both consumer and business.
     */
    private var okCardAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    /**
     * ENABLED under consumer and DISABLED under business. It feeds the consumer card, which is the
     * only OK card type whose helper is created inside build() rather than held in a field.
     */
    private var okCardConsumerAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    /**
     * ENABLED under both consumer and business, so it stops changing after the first notification.
     * In build() most of the gift card's sub-features are DISABLED (card number, name, receipt
     * email and PIN settings); only delete is ENABLED.
     */
    private var okCardGiftcardAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    /**
     * The reverse of the consumer card: DISABLED under consumer and ENABLED under business.
     */
    private var okCardBusinessAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    /**
     * Matches the business card field in both branches: DISABLED under consumer and ENABLED under
     * business.
     */
    private var okCardTruckAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN
    /**
     * ENABLED under both configurations. build() gives the digital card a mixed set of
     * sub-features: card number and receipt email are DISABLED, the card name pair is ENABLED then
     * DISABLED, and delete and PIN settings are ENABLED.
     */
    private var digitalOKCardAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN

    /**
     * MobilePay is not supported in all appi configurations (only consumers)
     */
    private var mobilePayAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN


    /**
     * ENABLED under consumer and DISABLED under business. In build() the payment card's receipt
     * email is DISABLED, while its card number, name pair, delete and PIN settings are ENABLED.
     */
    private var paymentCardAvailability: FeatureAvailability = FeatureAvailability.UNKNOWN


    /**
     * These helper fields live as long as the builder, so each build() call passes a new feature
     * to the same instance's add(). The helpers written inline in build() are created again on
     * every call.
     */
    private val mobilePayBuilder = CircleShadowHelper<PaymentMethodFeature.MobilePayFeature>()

    /**
     * Used once per build() to wrap the assembled OKCardFeature before it becomes
     * paymentOKCardFeature.
     */
    private val okCardBuilder = CircleShadowHelper<PaymentMethodFeature.OKCardFeature>()

    /**
     * There is one long-lived helper for each OK card type except the consumer card. Each one
     * wraps the feature passed as the matching named argument of OKCardFeature.
     */
    private val giftCardBuilder = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.OKGiftcardFeature>()
    private val businessCardBuilder = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.OKBusinessCardFeature>()
    private val truckCardBuilder = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.OKTruckCardFeature>()
    private val digitalCardBuilder = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.OKDigitalOKCardFeature>()

    /**
     * Wraps the PaymentCardFeature that build() passes as paymentCardFeature.
     */
    private val paymentCardBuilder = CircleShadowHelper<PaymentMethodFeature.PaymentCardFeature>()

    /**
     * Holds the component that configure() reads notifications from. The shown code uses it only
     * through the AppConfigurationProvider cast.
     */
    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block comes
     * after every field, so all helpers and UNKNOWN defaults are in place before configure()
     * registers the callback that writes to them.
     */
    init {
        configure()
    }

    /*
       Setup builder with specific data from the client
    */
    @Synchronized
    fun configure() {
        (configuration.appConfigurationComponent as AppConfigurationProvider).notifications().onNotification(Dispatchers.Main) { newAppConfiguration ->
            synchronized(this) {
                // The callback runs on Dispatchers.Main, outside configure()'s own
                // lock, so it takes the monitor on this itself. build() is @Synchronized on the
                // same monitor, so it never sees a half-applied switch between configurations.
                // There is no else branch: any other AppConfiguration leaves every field
                // unchanged, but invalidate() still runs.
                when (newAppConfiguration) {
                    // Example: after a consumer notification, build() reports MobilePay, the
                    // payment card and the consumer, gift card and digital OK cards as ENABLED. It
                    // reports the business and truck cards as DISABLED, and the authentication as
                    // cpr.
                    AppConfiguration.consumer -> {
                        // Enable functionality
                        okCardAvailability = FeatureAvailability.ENABLED
                        mobilePayAvailability = FeatureAvailability.ENABLED
                        okCardConsumerAvailability = FeatureAvailability.ENABLED
                        okCardGiftcardAvailability = FeatureAvailability.ENABLED
                        // Disabled OKCard related
                        okCardBusinessAvailability = FeatureAvailability.DISABLED
                        okCardTruckAvailability = FeatureAvailability.DISABLED

                        digitalOKCardAvailability = FeatureAvailability.ENABLED
                        // Set configuration values
                        okCardAuthenticationMethod = PaymentMethodFeature.OKCardFeature.OKCardAuthentication.cpr
                        // This is the last write in the branch. The order of the nine assignments
                        // makes no difference, because build() cannot read them until the lock is
                        // released.
                        paymentCardAvailability = FeatureAvailability.ENABLED
                    }

                    // Example: switching from consumer to business flips MobilePay, the payment
                    // card and the consumer, business and truck cards, and changes the
                    // authentication from cpr to cvr. The OK card, gift card and digital card stay
                    // ENABLED.
                    AppConfiguration.business -> {
                        okCardAvailability = FeatureAvailability.ENABLED
                        mobilePayAvailability = FeatureAvailability.DISABLED
                        // Disabled consumer card related
                        okCardConsumerAvailability = FeatureAvailability.DISABLED
                        // Enable ok card related
                        okCardGiftcardAvailability = FeatureAvailability.ENABLED
                        okCardBusinessAvailability = FeatureAvailability.ENABLED
                        okCardTruckAvailability = FeatureAvailability.ENABLED

                        digitalOKCardAvailability = FeatureAvailability.ENABLED
                        // Set configuration values
                        okCardAuthenticationMethod = PaymentMethodFeature.OKCardFeature.OKCardAuthentication.cvr
                        // Disable functionality
                        paymentCardAvailability = FeatureAvailability.DISABLED
                    }
                }
                // This call sits outside the when, so it also runs, with all fields unchanged, for
                // a configuration that neither branch handles. It runs while this object's monitor
                // is still held; JVM monitors are reentrant, so a build() on this same thread from
                // within invalidate() would not block.
                invalidate()
            }
        }
    }

    /**
     * Builds a new feature tree on every call from the current field values and never assigns
     * those fields. Example: after a business notification, the gift card feature reports ENABLED
     * at the top, while its card number feature reports DISABLED because that value is a constant.
     * Every transaction type built here has fuel and wash ENABLED.
     */
    @Synchronized
    override fun build(): FeatureHolder<*> {
        // okCardAvailability and the consumer card are passed by position; the other card types
        // and the authentication method are passed by name. The consumer, business and truck cards
        // carry the same constant sub-features, all ENABLED.
        val okCardFeature = PaymentMethodFeature.OKCardFeature(
            okCardAvailability,
            CircleShadowHelper<PaymentMethodFeature.OKCardFeature.OKConsumerCardFeature>().add(
                PaymentMethodFeature.OKCardFeature.OKConsumerCardFeature(
                    availability = okCardConsumerAvailability,
                    transactionType = CircleShadowHelper<PaymentMethodFeature.TransactionType>().add(
                        PaymentMethodFeature.TransactionType(
                            CircleShadowHelper<PaymentMethodFeature.TransactionType.FuelFeature>().add(
                                PaymentMethodFeature.TransactionType.FuelFeature(
                                    FeatureAvailability.ENABLED
                                )
                            ), CircleShadowHelper<PaymentMethodFeature.TransactionType.WashFeature>().add(
                                PaymentMethodFeature.TransactionType.WashFeature(
                                    FeatureAvailability.ENABLED
                                )
                            )
                        )
                    ),
                    cardNumberFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNumberFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNumberFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    cardNameFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNameFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNameFeature(
                            FeatureAvailability.ENABLED,
                            FeatureAvailability.ENABLED
                        )
                    ),
                    cardReceiptEmailFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    deleteFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.DeleteFeature>().add(
                        PaymentMethodFeature.OKCardFeature.DeleteFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    pinSettingsFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.PinSettingsFeature>().add(
                        PaymentMethodFeature.OKCardFeature.PinSettingsFeature(FeatureAvailability.ENABLED)
                    )
                )
            ),
            okCardGiftcardFeature = giftCardBuilder.add(
                PaymentMethodFeature.OKCardFeature.OKGiftcardFeature(

                    availability = okCardGiftcardAvailability,
                    transactionType = CircleShadowHelper<PaymentMethodFeature.TransactionType>().add(
                        PaymentMethodFeature.TransactionType(
                            CircleShadowHelper<PaymentMethodFeature.TransactionType.FuelFeature>().add(
                                PaymentMethodFeature.TransactionType.FuelFeature(
                                    FeatureAvailability.ENABLED
                                )
                            ), CircleShadowHelper<PaymentMethodFeature.TransactionType.WashFeature>().add(
                                PaymentMethodFeature.TransactionType.WashFeature(
                                    FeatureAvailability.ENABLED
                                )
                            )
                        )
                    ),
                    cardNumberFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNumberFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNumberFeature(
                            FeatureAvailability.DISABLED
                        )
                    ),
                    cardNameFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNameFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNameFeature(
                            FeatureAvailability.DISABLED,
                            FeatureAvailability.DISABLED
                        )
                    ),
                    cardReceiptEmailFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature(
                            FeatureAvailability.DISABLED
                        )
                    ),
                    deleteFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.DeleteFeature>().add(
                        PaymentMethodFeature.OKCardFeature.DeleteFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    pinSettingsFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.PinSettingsFeature>().add(
                        PaymentMethodFeature.OKCardFeature.PinSettingsFeature(FeatureAvailability.DISABLED)
                    )
                )
            ),
            okCardBusinessFeature = businessCardBuilder.add(
                PaymentMethodFeature.OKCardFeature.OKBusinessCardFeature(

                    availability = okCardBusinessAvailability,
                    transactionType = CircleShadowHelper<PaymentMethodFeature.TransactionType>().add(
                        PaymentMethodFeature.TransactionType(
                            CircleShadowHelper<PaymentMethodFeature.TransactionType.FuelFeature>().add(
                                PaymentMethodFeature.TransactionType.FuelFeature(
                                    FeatureAvailability.ENABLED
                                )
                            ), CircleShadowHelper<PaymentMethodFeature.TransactionType.WashFeature>().add(
                                PaymentMethodFeature.TransactionType.WashFeature(
                                    FeatureAvailability.ENABLED
                                )
                            )
                        )
                    ),
                    cardNumberFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNumberFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNumberFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    cardNameFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNameFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNameFeature(
                            FeatureAvailability.ENABLED,
                            FeatureAvailability.ENABLED
                        )
                    ),
                    cardReceiptEmailFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    deleteFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.DeleteFeature>().add(
                        PaymentMethodFeature.OKCardFeature.DeleteFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    pinSettingsFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.PinSettingsFeature>().add(
                        PaymentMethodFeature.OKCardFeature.PinSettingsFeature(FeatureAvailability.ENABLED)
                    )
                )
            ),
            okCardTruckFeature = truckCardBuilder.add(
                PaymentMethodFeature.OKCardFeature.OKTruckCardFeature(
                    availability = okCardTruckAvailability,
                    transactionType = CircleShadowHelper<PaymentMethodFeature.TransactionType>().add(
                        PaymentMethodFeature.TransactionType(
                            CircleShadowHelper<PaymentMethodFeature.TransactionType.FuelFeature>().add(
                                PaymentMethodFeature.TransactionType.FuelFeature(
                                    FeatureAvailability.ENABLED
                                )
                            ), CircleShadowHelper<PaymentMethodFeature.TransactionType.WashFeature>().add(
                                PaymentMethodFeature.TransactionType.WashFeature(
                                    FeatureAvailability.ENABLED
                                )
                            )
                        )
                    ),
                    cardNumberFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNumberFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNumberFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    cardNameFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNameFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNameFeature(
                            FeatureAvailability.ENABLED,
                            FeatureAvailability.ENABLED
                        )
                    ),
                    cardReceiptEmailFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    deleteFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.DeleteFeature>().add(
                        PaymentMethodFeature.OKCardFeature.DeleteFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    pinSettingsFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.PinSettingsFeature>().add(
                        PaymentMethodFeature.OKCardFeature.PinSettingsFeature(FeatureAvailability.ENABLED)
                    )
                )
            ),
            okCardDigitalFeature = digitalCardBuilder.add(
                PaymentMethodFeature.OKCardFeature.OKDigitalOKCardFeature(
                    availability = digitalOKCardAvailability,
                    transactionType = CircleShadowHelper<PaymentMethodFeature.TransactionType>().add(
                        PaymentMethodFeature.TransactionType(
                            CircleShadowHelper<PaymentMethodFeature.TransactionType.FuelFeature>().add(
                                PaymentMethodFeature.TransactionType.FuelFeature(
                                    FeatureAvailability.ENABLED
                                )
                            ), CircleShadowHelper<PaymentMethodFeature.TransactionType.WashFeature>().add(
                                PaymentMethodFeature.TransactionType.WashFeature(
                                    FeatureAvailability.ENABLED
                                )
                            )
                        )
                    ),
                    cardNumberFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNumberFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNumberFeature(
                            FeatureAvailability.DISABLED
                        )
                    ),
                    cardNameFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardNameFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardNameFeature(
                            FeatureAvailability.ENABLED,
                            FeatureAvailability.DISABLED
                        )
                    ),
                    cardReceiptEmailFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature>().add(
                        PaymentMethodFeature.OKCardFeature.CardReceiptEmailFeature(
                            FeatureAvailability.DISABLED
                        )
                    ),
                    deleteFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.DeleteFeature>().add(
                        PaymentMethodFeature.OKCardFeature.DeleteFeature(
                            FeatureAvailability.ENABLED
                        )
                    ),
                    pinSettingsFeature = CircleShadowHelper<PaymentMethodFeature.OKCardFeature.PinSettingsFeature>().add(
                        PaymentMethodFeature.OKCardFeature.PinSettingsFeature(FeatureAvailability.ENABLED)
                    )
                )
            ),
            okCardAuthenticationMethod = okCardAuthenticationMethod
        )

        // The OK card tree reaches the result only through this wrapper; OKCardFeature itself is
        // never handed to PaymentMethodFeature directly.
        val okCardFeatureHolder = okCardBuilder.add(okCardFeature)

        // MobilePay gets only an availability and a transaction type with fuel and wash ENABLED.
        // Unlike the payment card built after it, MobilePay has no card number, name, receipt
        // email, delete or PIN sub-features.
        val paymentMethodFeature = builder.add(
            PaymentMethodFeature(
                paymentOKCardFeature = okCardFeatureHolder,
                mobilePayFeature = mobilePayBuilder.add(
                    PaymentMethodFeature.MobilePayFeature(
                        availability = mobilePayAvailability,
                        transactionType = CircleShadowHelper<PaymentMethodFeature.TransactionType>().add(
                            PaymentMethodFeature.TransactionType(
                                CircleShadowHelper<PaymentMethodFeature.TransactionType.FuelFeature>().add(
                                    PaymentMethodFeature.TransactionType.FuelFeature(
                                        FeatureAvailability.ENABLED
                                    )
                                ), CircleShadowHelper<PaymentMethodFeature.TransactionType.WashFeature>().add(
                                    PaymentMethodFeature.TransactionType.WashFeature(
                                        FeatureAvailability.ENABLED
                                    )
                                )
                            )
                        )
                    )
                ),
                paymentCardFeature = paymentCardBuilder.add(
                    PaymentMethodFeature.PaymentCardFeature(
                        availability = paymentCardAvailability,
                        transactionType = CircleShadowHelper<PaymentMethodFeature.TransactionType>().add(
                            PaymentMethodFeature.TransactionType(
                                CircleShadowHelper<PaymentMethodFeature.TransactionType.FuelFeature>().add(
                                    PaymentMethodFeature.TransactionType.FuelFeature(
                                        FeatureAvailability.ENABLED
                                    )
                                ), CircleShadowHelper<PaymentMethodFeature.TransactionType.WashFeature>().add(
                                    PaymentMethodFeature.TransactionType.WashFeature(
                                        FeatureAvailability.ENABLED
                                    )
                                )
                            )
                        ),
                        cardNumberFeature = CircleShadowHelper<PaymentMethodFeature.PaymentCardFeature.CardNumberFeature>().add(
                            PaymentMethodFeature.PaymentCardFeature.CardNumberFeature(
                                FeatureAvailability.ENABLED
                            )
                        ),
                        cardNameFeature = CircleShadowHelper<PaymentMethodFeature.PaymentCardFeature.CardNameFeature>().add(
                            PaymentMethodFeature.PaymentCardFeature.CardNameFeature(
                                FeatureAvailability.ENABLED,
                                FeatureAvailability.ENABLED
                            )
                        ),
                        cardReceiptEmailFeature = CircleShadowHelper<PaymentMethodFeature.PaymentCardFeature.CardReceiptEmailFeature>().add(
                            PaymentMethodFeature.PaymentCardFeature.CardReceiptEmailFeature(
                                FeatureAvailability.DISABLED
                            )
                        ),
                        deleteFeature = CircleShadowHelper<PaymentMethodFeature.PaymentCardFeature.DeleteFeature>().add(
                            PaymentMethodFeature.PaymentCardFeature.DeleteFeature(
                                FeatureAvailability.ENABLED
                            )
                        ),
                        pinSettingsFeature = CircleShadowHelper<PaymentMethodFeature.PaymentCardFeature.PinSettingsFeature>().add(
                            PaymentMethodFeature.PaymentCardFeature.PinSettingsFeature(
                                FeatureAvailability.ENABLED
                            )
                        )
                    )
                )
            )
        )
        // The caller receives the holder from builder.add() typed only as FeatureHolder<*>, so the
        // concrete payment method types cannot be seen through this return type.
        return paymentMethodFeature
    }
}
